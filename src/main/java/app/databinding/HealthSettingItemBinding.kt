/*
 * Shows a health card's title from a string resource id carried by the bound item.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthedit.controller.HealthSettingItem
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_setting_item.xml: one health card's title. */
class HealthSettingItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        // A null item, or a title of 0 (never a valid resource id), leaves the previous text in
        // place; both cases still count as handled.
        val item = value as HealthSettingItem?
        if (item != null && item.title != 0) tvTitle.setText(item.title)
        return true
    }
}
