/*
 * Mavericks view model that keeps a list of dialogs; dismissDialogs hides each one still showing
 * and empties the list, and it runs again when the view model is cleared.
 */
package app.dial.callbacks

import tipdialog.DialogHost
import com.airbnb.mvrx.MavericksViewModel

class DialogManagerViewModel(initialState: DialState) : MavericksViewModel<DialState>(initialState) {
    val dialogs: ArrayList<DialogHost> = ArrayList()

    fun dismissDialogs() {
        for (dialog in dialogs) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        dialogs.clear()
    }

    override fun onCleared() {
        super.onCleared()
        dismissDialogs()
        dialogs.clear()
    }
}
