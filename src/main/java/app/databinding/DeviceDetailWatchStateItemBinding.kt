/*
 * Turns a MineDeviceState into the battery text, a connected or disconnected label and the retry
 * view's visibility; powerView is looked up but onVariable does not change it.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.mine.state.MineDeviceState
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.BatteryView
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/device_detail_watch_state_item.xml: the watch's battery and connection; retry shows while it is not bound. */
class DeviceDetailWatchStateItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val powerView: BatteryView = root.findViewById(R.id.bv_battery)
    val tvBattery: TextView = root.findViewById(R.id.tv_battery)
    val tvState: TextView = root.findViewById(R.id.tv_state)
    val tvRetry: TextView = root.findViewById(R.id.tv_retry)

    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        BR.item -> {
            // A null state and an isBound() result of false both count as not bound, so the label
            // reads disconnected and retry is shown.
            val state = value as MineDeviceState?
            val bound = state?.isBound() == true
            // A battery of 85 shows "85%"; a negative level such as -1, or a null state, shows
            // empty text.
            tvBattery.text = if (state != null && state.battery >= 0) "${state.battery}%" else ""
            // Both labels are string resources, so they follow the device locale.
            tvState.setText(if (bound) R.string.device_state_connected else R.string.device_state_disconnected)
            // GONE rather than INVISIBLE, so the retry view takes no space while the watch is
            // bound.
            tvRetry.visibility = if (bound) View.GONE else View.VISIBLE
            true
        }
        else -> false
    }
}
