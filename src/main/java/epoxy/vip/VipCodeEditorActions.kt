/*
 * Closes the keyboard when the VIP code field's done key is pressed, and leaves every other editor
 * action to the field.
 */
package epoxy.vip

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** The code field's "done" key closes the keyboard. */
object VipCodeEditorActions : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions lets the field handle them as it would without this
        // listener.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        return true
    }
}
