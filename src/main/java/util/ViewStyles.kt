package util

import android.view.View
import ui2.initStyle

/** Gives a detail page's block the grey card style of the other pages. */
fun View.grayAll() = initStyle(this)
