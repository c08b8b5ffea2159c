/*
 * Row binding for a device kind. It looks up the icon, name and description views once and adds no
 * variable handling, so the caller writes to them directly.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/search_device_type_item.xml: a device kind's picture, name and description. */
class SearchDeviceTypeItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val icon: View = root.findViewById(R.id.icon)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvDes: TextView = root.findViewById(R.id.tv_des)
}
