/*
 * Layout listener that keeps the given view flush with the bottom edge by clearing its FrameLayout
 * bottom margin and bottom padding after each layout.
 */
package app.immersive

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

class ImmersiveNavigationBarListener(
    private val view: View,
    private val activity: Activity
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The view must sit in a FrameLayout, or this cast throws ClassCastException.
        val frameLayout = view.layoutParams as FrameLayout.LayoutParams
        if (frameLayout.bottomMargin > 0) {
            frameLayout.bottomMargin = 0
            v.layoutParams = frameLayout
        }
        // It acts only on positive padding, so the relayout it requests finds nothing left to
        // change. Left and right padding are zeroed as well.
        if (view.paddingBottom > 0) {
            view.setPadding(0, view.paddingTop, 0, 0)
            activity.findViewById<View>(android.R.id.content).requestLayout()
        }
    }
}
