/*
 * Runnable that places the goal-point marker on a chart inside rootView. It clamps y to 40..120
 * and x to 70..200, turns each into a fraction of the reference view's height or width, and sets
 * the bottom and left margins, each 3dp less. For example, y = 80 gives (80-40)/80 = 0.5 of the
 * height, and x = 135 gives (135-70)/130 = 0.5 of the width.
 */
package app.goal.ui

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import logging.Logger3
import com.health.yanhe.doctornew.R
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.roundToInt

internal class GoalPointLayoutTask(private val xValue: Int, private val yValue: Int,
                                   private val rootView: View, val activity: Activity) : Runnable {
    /**
     * Reads the measured size of v_0, so it must run after layout; with a size of 0 both margins
     * come out as -3dp.
     */
    override fun run() {
        var x = xValue
        var y = yValue

        Logger3.tag("goal_bp").log("$x $y")
        val view = rootView.findViewById<View>(R.id.v_0)
        val pointView = rootView.findViewById<View>(R.id.v_goal_point)
        pointView.visibility = View.VISIBLE
        val params = pointView.layoutParams as ConstraintLayout.LayoutParams
        // Clamp both values to the chart range, then map them onto the chart's size
        val minP = 40
        val maxP = 120
        val minTmpY = if (y > minP) y else minP
        y = if (minTmpY > maxP) maxP else minTmpY
        val minX = 70
        val anFenXPer = view.height * ((y - minP) / (maxP - minP).toFloat())
        val anFenXPx = anFenXPer.roundToInt() - AutoSizeUtils.dp2px(activity, 3f)
        // Values above 200 become 200, and values of 70 or less become 70.
        if (x > 200) {
            x = 200
        } else if (x <= minX) {
            x = minX
        }

        params.bottomMargin = anFenXPx
        val anFenYPer = view.width * ((x - minX) / (200 - minX).toFloat())
        val anFenYPx = anFenYPer.roundToInt() - AutoSizeUtils.dp2px(activity, 3f)

        params.leftMargin = anFenYPx
        // Assigning the params back requests a new layout, so the margins take effect.
        pointView.layoutParams = params
    }
}
