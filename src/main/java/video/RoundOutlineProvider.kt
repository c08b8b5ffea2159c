/*
 * Clips a view to a rounded rectangle spanning its current width and height with the fixed radius,
 * logging the size each time.
 */
package video

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import logging.Logger3

class RoundOutlineProvider(val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
        Logger3.tag("initVideoView")
            .log("width ${view.width} height ${view.height}")
    }
}
