package watcher

import android.widget.TextView
import editor.DoneEditorAction

/** The keyboard's done key on the password rows: the keyboard closes. */
object PasswordEditorActions {
    @JvmField
    val emailPwd: TextView.OnEditorActionListener = DoneEditorAction.instance

    @JvmField
    val pwdConfirm: TextView.OnEditorActionListener = DoneEditorAction.instance
}

/** A password input row; its listener has nothing to implement beyond being bound. */
interface PasswordInput {
    interface Listener
}
