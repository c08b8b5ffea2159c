/*
 * Fills one VIP record row when the item variable is set: the kind's label, the period as two
 * formatted days, and the code. Any other variable id returns false. A null item returns true but
 * leaves the row's previous texts in place.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.VipHistoryRespond
import java.text.SimpleDateFormat
import java.util.Date

/** Binding of layout/vip_record_item.xml: one VIP period — its kind, its dates and its code. */
class VipRecordItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvVipName: TextView = root.findViewById(R.id.tv_vip_name)
    val tvVipTime: TextView = root.findViewById(R.id.tv_vip_time)
    val tvVipCode: TextView = root.findViewById(R.id.tv_vip_code)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        val item = value as VipHistoryRespond.Item? ?: return true
        val res = root.resources
        // A vipType of 2 selects the gold label; every other value shows the health label.
        tvVipName.setText(if (item.vipType == 2) R.string.vip_record_gold else R.string.vip_record_health)
        // Uses the default locale and time zone, and Date reads startTime and endTime as
        // milliseconds since the epoch.
        val day = SimpleDateFormat("yyyy/MM/dd")
        tvVipTime.text = res.getString(R.string.vip_record_time, day.format(Date(item.startTime)), day.format(Date(item.endTime)))
        // A null code becomes an empty string, so the format still fills its placeholder.
        tvVipCode.text = res.getString(R.string.vip_record_code, item.code ?: "")
        return true
    }
}
