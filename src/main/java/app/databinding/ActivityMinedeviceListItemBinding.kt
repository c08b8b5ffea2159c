/*
 * Finds a device-page row's views once. Setting the item variable fills the icon and title and
 * makes the row's click run the item's action.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.MineItem
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/activity_minedevice_list_item.xml (and device_bg_protect_item.xml): a device-page row's icon and title; a tap runs the item's action. */
class ActivityMinedeviceListItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val ivArrow: ImageView = root.findViewById(R.id.iv_arrow)

    /**
     * Returns true only for BR.item and false for any other id.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        BR.item -> {
            // A null item clears the background (resource 0), clears the title and removes the
            // click listener. A value of another type under this id throws ClassCastException.
            val item = value as MineItem?
            ivIcon.setBackgroundResource(item?.icon ?: 0)
            tvTitle.text = item?.title
            root.setOnClickListener(item?.action)
            true
        }
        else -> false
    }
}
