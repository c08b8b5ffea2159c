package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R

/** Binding of layout/bp_vip_home_code_tip_layout.xml: the VIP code screen's tip link; its binder wires it. */
class BpVipHomeCodeTipLayoutBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val tvTip: TextView = root.findViewById(R.id.tv_tip)
    override fun draw() {}
}
