package helper

import android.widget.TextView
import app.helper.ViewUtils

/** The blood-oxygen label with its subscript (SpO₂). */
fun TextView.setOxygenHtmlText() = ViewUtils.setOxygenHtmlText(this)
