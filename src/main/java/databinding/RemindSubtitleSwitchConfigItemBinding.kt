package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import settings.Y007TimeSettingsState

/**
 * Binding of layout/remind_subtitle_switch_config_item.xml: a watch setting's name and switch. Each
 * settings screen keeps only its own switch in [Y007TimeSettingsState] (raise to wake, hourly
 * measuring or weather), so the switch shows whichever is on.
 */
class RemindSubtitleSwitchConfigItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val switchView: SwitchCompat = root.findViewById(R.id.switch_button)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            60 -> (value as Y007TimeSettingsState?)?.let {
                switchView.isChecked = it.screenSwitch || it.hourMeasureSwitch || it.weatherSwitch
            }
            77 -> tvTitle.text = value as String?
            8, 26, 31 -> {}
            else -> return false
        }
        return true
    }
}
