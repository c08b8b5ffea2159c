package callbacks

import android.view.View
import com.health.yanhe.weight.WeightActivity

/** Shows the weight chart and scrolls it so that the chosen point at [x] sits in the middle. */
class ChartPositionRunnable(private val activity: WeightActivity, private val x: Float) : Runnable {
    override fun run() {
        val area = activity.viewBinding.weightContent.chartArea
        area.visibility = View.VISIBLE
        activity.viewBinding.weightContent.chartHint.visibility = View.VISIBLE
        area.scrollTo((x - area.width / 2f).toInt().coerceAtLeast(0), 0)
    }
}
