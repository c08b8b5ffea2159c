/*
 * Pairs a standard's id, title and image with a mutable selection flag.
 */
package app.bp

import android.graphics.drawable.Drawable

data class BpStandard(val id: Long, val title: String, val image: Drawable, var select: Boolean)
