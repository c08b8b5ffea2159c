package report

import android.view.View

/** The report start dialog's cancel button: the dialog closes itself, nothing else happens. */
object CancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
