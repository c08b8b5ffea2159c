/*
 * Finds a title text and a switch in the root once, at construction; onVariable routes each
 * incoming variable by its BR id to the view it sets and tells the caller whether the id was
 * handled.
 */
package app.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/notification_switch_no_icon_item.xml: a titled switch over a list of apps. */
class NotificationSwitchNoIconItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val switchButton: CompoundButton = root.findViewById(R.id.switch_button)

    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        BR.title -> { tvTitle.text = value as String?; true }
        // The value is cast to a non-null Boolean, so check must be bound with a real true or
        // false.
        BR.check -> { switchButton.isChecked = value as Boolean; true }
        // list is reported as handled though no view changes; any other id returns false.
        BR.list -> true
        else -> false
    }
}
