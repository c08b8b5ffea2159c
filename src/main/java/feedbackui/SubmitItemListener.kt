/*
 * Copies the contact field's text into the feedback view model after each edit; the two earlier
 * TextWatcher callbacks do nothing.
 */
package feedbackui

import android.text.Editable
import android.text.TextWatcher
import com.health.yanhe.mine.feedback.FeedBackActivity2

/** Keeps the contact typed in the submit row. */
class SubmitItemListener(private val activity: FeedBackActivity2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is stored as an empty contact.
        activity.viewModel.setContact(s?.toString() ?: "")
    }
}
