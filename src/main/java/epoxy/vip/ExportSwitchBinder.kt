package epoxy.vip

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.bpvip.VipDataExportSwitchActivity
import com.health.yanhe.bpvip.VipExportSwitchListener4
import com.health.yanhe.bpvip.VipExportSwitchListener8
import com.health.yanhe.bpvip.viewmodel.DataEnum
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.epoxy.models.VipSwitchModel
import app.helper.ViewUtils

/**
 * type picks the listener. 0 uses VipExportSwitchListener4 and any other value uses
 * VipExportSwitchListener8.
 */
class ExportSwitchBinder(
    private val activity: VipDataExportSwitchActivity,
    val type: Int
) : x0_2 {
    override fun h(model: u_2, holder: Any, position: Int) {
        when (type) {
            0 -> {
                model as VipSwitchModel
                val item = model.switchData
                val b = (holder as j_2.a_2).a as BpVipHomeSwitchItemLayoutBinding
                // Only the blood oxygen row gets its hint text replaced.
                if (item.type == DataEnum.BLOOD_OX_DATA.type()) {
                    ViewUtils.setBloodOxygenText(b.tvHint)
                }
                // The checked state is set before the listener is attached, so restoring it does
                // not trigger the new listener.
                b.switchView.isChecked = item.checked
                b.switchView.setOnCheckedChangeListener(VipExportSwitchListener4(activity, model))
            }
            else -> {
                model as VipSwitchModel
                val item = model.switchData
                val b = (holder as j_2.a_2).a as BpVipHomeSwitchItemLayoutBinding
                b.switchView.isChecked = item.checked
                b.switchView.setOnCheckedChangeListener(VipExportSwitchListener8(activity, model))
            }

        }
    }
}
