/*
 * Binds the device tab's list rows: a header with no views, a dismissible reminder, an add-device
 * row, the device card, a no-device prompt, a spacer of given height, a title, an ask record and a
 * suggestion. Each binding that overrides onVariable reacts only to its own variable ids and
 * returns false for the rest. Click variables are passed straight to the views as listeners, so
 * one callback serves every tappable part of a row, and a null callback removes them.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.device.AskRecord
import com.bumptech.glide.Glide
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import homedevice.DeviceItem

/** Bindings of the device tab's rows (layouts item_home_*, item_msg_remind, item_space). */
class ItemHomeDeviceHeaderBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root)

/** callback: a tap on the reminder or on its close button. */
class ItemMsgRemindBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivClose: View = root.findViewById(R.id.iv_close)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.callback) return false
        // The same listener goes on the whole row and on the close button.
        root.setOnClickListener(value as View.OnClickListener?)
        ivClose.setOnClickListener(value)
        return true
    }
}

class ItemHomeAddDeviceBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.callback) return false
        root.setOnClickListener(value as View.OnClickListener?)
        return true
    }
}

/** data: the device card (current dial, name, connection state, battery; upgrade offered while connected). */
class ItemHomeDeviceBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivDial: ImageView = root.findViewById(R.id.iv_dial)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvState: TextView = root.findViewById(R.id.tv_state)
    val tvBattery: TextView = root.findViewById(R.id.tv_battery)
    val tvUpgrade: TextView = root.findViewById(R.id.tv_upgrade)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.data -> {
                // The data value must be a DeviceItem; a null value fails this cast.
                val item = value as DeviceItem
                // An empty logo clears the image, so a reused row does not show another device's
                // dial.
                if (item.dialLogo.isEmpty()) ivDial.setImageDrawable(null) else Glide.with(ivDial).load(item.dialLogo).into(ivDial)
                // Falls back to the serial number when the name is null or empty: a name of ""
                // with sn "A1" shows "A1".
                tvName.text = item.realInfo.name?.ifEmpty { null } ?: item.realInfo.sn
                tvState.setText(
                    when (item.connectState) {
                        // A bound device counts as connected, like CONNECTED; every other state
                        // except CONNECTING reads as disconnected.
                        YheConnectionState.CONNECTED, YheConnectionState.BINDED -> R.string.device_state_connected
                        YheConnectionState.CONNECTING -> R.string.device_state_connecting
                        else -> R.string.device_state_disconnected
                    }
                )
                val connected = item.connectState == YheConnectionState.CONNECTED || item.connectState == YheConnectionState.BINDED
                // A negative battery hides the text; for example, -1 while connected gives GONE.
                tvBattery.visibility = if (connected && item.battery >= 0) View.VISIBLE else View.GONE
                // The text is formatted even when hidden, so it is current whenever it is shown.
                tvBattery.text = root.context.getString(R.string.device_battery, item.battery)
                // The upgrade entry appears only for connected or bound devices.
                tvUpgrade.visibility = if (connected) View.VISIBLE else View.GONE
            }
            BR.callback -> {
                root.setOnClickListener(value as View.OnClickListener?)
                // The card and its upgrade text share one listener.
                tvUpgrade.setOnClickListener(value)
            }
            else -> return false
        }
        return true
    }
}

class ItemHomeNoDeviceBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val btnAddDevice: View = root.findViewById(R.id.btn_add_device)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // This row reacts to clickCallback rather than callback.
        if (variableId != BR.clickCallback) return false
        root.setOnClickListener(value as View.OnClickListener?)
        btnAddDevice.setOnClickListener(value)
        return true
    }
}

class ItemSpaceBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.heightPx) return false
        // Writes the height in pixels into the existing params and sets them back, which requests
        // a new layout. The root must already have layout params, and the value must be a non-null
        // Int.
        root.layoutParams = root.layoutParams.apply { height = value as Int }
        return true
    }
}

class ItemHomeTitleBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // The root itself must be a TextView.
        if (variableId != BR.text) return false
        (root as TextView).text = value as CharSequence?
        return true
    }
}

class ItemHomeAskBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Shows only the record's title; the root must be a TextView.
            BR.data -> (root as TextView).text = (value as AskRecord).title
            BR.clickCallback -> root.setOnClickListener(value as View.OnClickListener?)
            else -> return false
        }
        return true
    }
}

class ItemHomeSuggestBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.clickCallback) return false
        root.setOnClickListener(value as View.OnClickListener?)
        return true
    }
}
