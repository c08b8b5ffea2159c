package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.mine.state.TopInfo
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/device_detail_top_item.xml: the watch's serial number under its dial picture (the picture is loaded by the bound listener). */
class DeviceDetailTopItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val snText: TextView = root.findViewById(R.id.tv_sn)

    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        BR.item -> {
            snText.text = (value as TopInfo?)?.sn ?: ""
            true
        }
        else -> false
    }
}
