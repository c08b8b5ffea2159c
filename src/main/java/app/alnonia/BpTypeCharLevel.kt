/*
 * Places a string resource at axis coordinates, with color, alignment and pixel offsets; the y
 * offset defaults to 5dp.
 */
package app.alnonia

import android.graphics.Paint
import app.helper.DensityUtils

data class BpTypeCharLevel(
    val x: Int,
    val y: Int,
    val text: Int,
    val color: Int,
    val align: Paint.Align = Paint.Align.LEFT,
    val yOffset: Float = DensityUtils.dpToPx(5f),
    val xOffset: Float = 0f
)
