package util

import android.graphics.Color
import android.view.View

/** Styling shared by the chart pages. */
object ViewHelper {
    /** The page content, which a share captures as an image, gets an opaque white background. */
    fun applyStyle(view: View) = view.setBackgroundColor(Color.WHITE)
}
