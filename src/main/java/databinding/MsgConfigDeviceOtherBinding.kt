package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/msg_config_device_other.xml: the "keep the app running" row, its arrow showing [expanded] (variable 19). */
class MsgConfigDeviceOtherBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvArrow: TextView = root.findViewById(R.id.tv_arrow)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 19) return false
        tvArrow.text = if (value == true) "\u25B2" else "\u25BC"
        return true
    }
}
