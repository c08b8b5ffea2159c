package app.mine.callbacks

import android.view.View

/** The cancel button of the account-deletion dialog: nothing is sent; the dialog closes itself after its button listener. */
object CancelDeleteListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
