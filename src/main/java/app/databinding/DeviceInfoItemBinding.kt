/*
 * Shows one DeviceInfoItem as a title and a value text; info is the only variable it takes.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.device.DeviceInfoItem
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** info: a row of the device info screen. */
class DeviceInfoItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvValue: TextView = root.findViewById(R.id.tv_value)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.info) return false
        // The cast needs a non-null DeviceInfoItem; a null or any other value throws here.
        val info = value as DeviceInfoItem
        tvTitle.setText(info.title)
        // A null value is shown as empty text.
        tvValue.text = info.value.orEmpty()
        return true
    }
}
