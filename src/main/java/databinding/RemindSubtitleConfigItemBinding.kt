package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/remind_subtitle_config_item.xml: one value of a reminder, its name and what it is set to. */
class RemindSubtitleConfigItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvValue: TextView = root.findViewById(R.id.tv_value)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            77 -> tvTitle.text = value as String?
            68 -> tvValue.text = value as String?
            26, 31, 83 -> {}
            else -> return false
        }
        return true
    }
}
