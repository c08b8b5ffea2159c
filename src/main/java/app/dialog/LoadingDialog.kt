package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal dialog with a spinner and, once progress is set, the percentage reached. */
class LoadingDialog(context: Context) : Dialog(context) {
    private val percent = TextView(context)

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(percent)
        })
    }

    fun setProgress(progress: Int) {
        percent.text = "$progress%"
    }
}
