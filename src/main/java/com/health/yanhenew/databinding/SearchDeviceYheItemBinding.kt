/*
 * Fills one row of the device search list. deviceName, mac and sn each set their label as given,
 * scanresult is accepted but not shown, and any other id returns false.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R

/** Binding of layout/search_device_yhe_item.xml: a device the search found, by its advertised name, address and serial number. */
class SearchDeviceYheItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * The device icon is not bound here; it keeps whatever the layout or caller gives it.
     */
    val ivDevice: ImageView = root.findViewById(R.id.iv_device)
    val tvDeviceName: TextView = root.findViewById(R.id.tv_device_name)
    val tvMac: TextView = root.findViewById(R.id.tv_mac)
    val tvSn: TextView = root.findViewById(R.id.tv_sn)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // A null string empties the label; a non-String value throws on the cast.
            BR.deviceName -> tvDeviceName.text = value as String?
            BR.mac -> tvMac.text = value as String?
            BR.sn -> tvSn.text = value as String?
            BR.scanresult -> Unit
            else -> return false
        }
        return true
    }
}
