/*
 * Closes the soft keyboard whenever the field's editor action fires, whatever the action id, and
 * offers one shared listener.
 */
package editor

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** The keyboard's done key closes the keyboard. */
class DoneEditorAction : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        // Returning true marks every action, not only done, as consumed.
        return true
    }

    companion object {
        @JvmField
        val instance = DoneEditorAction()
    }
}
