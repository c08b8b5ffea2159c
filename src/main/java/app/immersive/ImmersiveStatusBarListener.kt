/*
 * Top-edge counterpart: after each layout it clears the view's FrameLayout top margin and top
 * padding, and requests a content relayout when the padding changed.
 */
package app.immersive

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

class ImmersiveStatusBarListener(
    private val view: View,
    private val activity: Activity
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val frameLayout = view.layoutParams as FrameLayout.LayoutParams
        if (frameLayout.topMargin > 0) {
            frameLayout.topMargin = 0
            v.layoutParams = frameLayout
        }
        // The positive check stops repeat relayouts; left, right and top padding become zero and
        // only the bottom is kept.
        if (view.paddingTop > 0) {
            view.setPadding(0, 0, 0, view.paddingBottom)
            activity.findViewById<View>(android.R.id.content).requestLayout()
        }
    }
}
