/*
 * Row binding for a reminder header. It looks up the icon, title and switch views and copies
 * incoming variables into the first two, leaving the switch for the caller to set.
 */
package databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/remind_title_config_item.xml: a reminder's icon, title and switch. */
class RemindTitleConfigItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val switchButton: SwitchCompat = root.findViewById(R.id.switch_button)

    /**
     * Id 29 sets the icon drawable, with null clearing it, and 77 sets the title. Ids 26 and 31
     * are accepted with no effect, and any other id returns false.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            29 -> ivIcon.setImageDrawable(value as Drawable?)
            77 -> tvTitle.text = value as String?
            26, 31 -> {}
            else -> return false
        }
        return true
    }
}
