package app.zennevik

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * Shared dialog button listeners. The dialog closes itself after a button; CANCEL adds nothing, EXIT_APP closes the
 * app's screens.
 */
class DialogListeners private constructor(private val exit: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!exit) return
        var context: Context? = v.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.finishAffinity()
    }

    companion object {
        @JvmField
        val CANCEL = DialogListeners(false)

        @JvmField
        val EXIT_APP = DialogListeners(true)
    }
}
