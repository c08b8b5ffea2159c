package app.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import databinding.FeedbackRowBinding

/** Binding of layout/vip_code_input_item.xml: the code field and its add button; VipEpoxyBinder wires them. */
class AddInputBindingBase(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val etCode: EditText = root.findViewById(R.id.et_code)
    val btnAdd: Button = root.findViewById(R.id.btn_add)
    override fun draw() {}
}
