package databinding

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import feedbackui.FeedBackState

/** Binding of layout/item_feedback_type.xml: the four kind buttons (the chosen one selected) and the text. */
class ItemFeedbackTypeBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val tvTypeTitle: TextView = root.findViewById(R.id.tv_type_title)
    val btnTypeZero: TextView = root.findViewById(R.id.btn_type_zero)
    val btnTypeOne: TextView = root.findViewById(R.id.btn_type_one)
    val btnTypeTwo: TextView = root.findViewById(R.id.btn_type_two)
    val btnTypeThree: TextView = root.findViewById(R.id.btn_type_three)
    val tvContentTitle: TextView = root.findViewById(R.id.tv_content_title)
    val etContent: EditText = root.findViewById(R.id.et_content)
    private var item: FeedBackState? = null
    private var listener: TextWatcher? = null

    fun bind(item: FeedBackState?, listener: TextWatcher?) {
        if (listener !== this.listener) {
            this.listener?.let { etContent.removeTextChangedListener(it) }
            listener?.let { etContent.addTextChangedListener(it) }
            this.listener = listener
        }
        this.item = item
        changed()
    }

    override fun draw() {
        val state = item ?: return
        listOf(btnTypeZero, btnTypeOne, btnTypeTwo, btnTypeThree).forEachIndexed { type, button ->
            button.isSelected = type == state.type
        }
        // The text box is where the text is written; it only gets the kept text back when a row is shown anew.
        if (etContent.text.isEmpty() && state.content.isNotEmpty()) etContent.setText(state.content)
    }
}
