package app.gartaro.ota

import android.graphics.drawable.Drawable
import android.view.View
import w4.c_2
import x4.b_2

/*背景Target*/
class ViewBackgroundTarget(val view: View) : c_2<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: b_2<in Drawable>?
    ) {
        // The loaded drawable replaces whatever background the view had.
        view.background = resource
    }

    /**
     * Clearing does nothing, so the last loaded background stays on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
