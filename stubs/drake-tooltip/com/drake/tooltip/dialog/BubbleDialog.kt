// Stand-in for drake Tooltip's BubbleDialog (the library is not served): a small modal dialog with
// a spinner and the given message.
package com.drake.tooltip.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class BubbleDialog(context: Context, val title: CharSequence = "") : Dialog(context) {
    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = title })
        })
    }
}
