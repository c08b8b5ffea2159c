/*
 * Shows one switch row's icon and name from a SwitchItem passed as BR.item; other ids are refused.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import exportswitch.SwitchItem

/** Binding of layout/bp_vip_home_switch_item_layout.xml: a data kind's icon and name beside its switch. */
class BpVipHomeSwitchItemLayoutBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvHint: TextView = root.findViewById(R.id.tv_hint)
    val switchView: SwitchCompat = root.findViewById(R.id.switch_view)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        // A null item is accepted but leaves the views as they were. Only icon and name are
        // written here; tvHint and switchView keep their current state.
        val item = value as SwitchItem? ?: return true
        ivIcon.setImageDrawable(item.icon)
        tvName.text = item.name
        return true
    }
}
