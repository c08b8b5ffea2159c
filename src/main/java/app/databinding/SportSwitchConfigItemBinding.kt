/*
 * Looks up the row's SwitchCompat by id once at construction, so callers can read and set the
 * switch directly.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/sport_switch_config_item.xml: the row's switch. */
class SportSwitchConfigItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val switchButton: SwitchCompat = root.findViewById(R.id.switch_button)
}
