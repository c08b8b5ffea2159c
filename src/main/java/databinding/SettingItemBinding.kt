/*
 * Row binding for a setting that finds the icon, title, subtitle and switch views once and
 * overrides nothing. Callers set the text, image and checked state directly on these properties.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/setting_item.xml: a setting with its icon, title, subtitle and switch. */
class SettingItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSubtitle: TextView = root.findViewById(R.id.tv_subtitle)
    val switchButton: SwitchCompat = root.findViewById(R.id.switch_button)
}
