package databinding

import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import feedbackui.FeedBackState

/** Binding of layout/item_feedback_submit.xml: the contact and the send button. */
class ItemFeedbackSubmitBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val etContact: EditText = root.findViewById(R.id.et_contact)
    val btnSubmit: Button = root.findViewById(R.id.btn_submit)
    private var item: FeedBackState? = null
    private var listener: TextWatcher? = null

    fun bind(item: FeedBackState?, listener: TextWatcher?) {
        if (listener !== this.listener) {
            this.listener?.let { etContact.removeTextChangedListener(it) }
            listener?.let { etContact.addTextChangedListener(it) }
            this.listener = listener
        }
        this.item = item
        changed()
    }

    override fun draw() {
        val state = item ?: return
        // The text box is where the contact is written; it only gets the kept one back when a row is shown anew.
        if (etContact.text.isEmpty() && state.contact.isNotEmpty()) etContact.setText(state.contact)
    }
}
