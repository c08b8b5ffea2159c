/*
 * Binds a VipSwitchModel row to its switch item. The holder's binding gets the item's selected
 * state and a listener that carries later toggles back to VipDataExportSwitchActivity together
 * with the model. Type 0 uses VipExportSwitchListener4, and any other type uses
 * VipExportSwitchListener8.
 */
package epoxy.vip

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.bpvip.VipDataExportSwitchActivity
import com.health.yanhe.bpvip.VipExportSwitchListener4
import com.health.yanhe.bpvip.VipExportSwitchListener8
import com.health.yanhe.bpvip.viewmodel.DataEnum
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.epoxy.models.VipSwitchModel
import app.helper.ViewUtils

class ExportSwitchBinder(
    private val activity: VipDataExportSwitchActivity,
    val type: Int
) : OnModelBoundListener<EpoxyModel<*>, Any> {
    override fun onModelBound(model: EpoxyModel<*>, holder: Any, position: Int) {
        when (type) {
            0 -> {
                model as VipSwitchModel
                val item = model.item()
                val b = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as BpVipHomeSwitchItemLayoutBinding
                // Only type 0 rows whose kind equals BLOOD_OX_DATA get their hint text set; other
                // rows leave tvHint untouched.
                if (item.kind == DataEnum.BLOOD_OX_DATA.value) {
                    ViewUtils.setBloodOxygenText(b.tvHint)
                }
                // The state is set before the new listener is attached, so this programmatic
                // change is not reported as a user toggle.
                b.switchView.isChecked = item.selected
                b.switchView.setOnCheckedChangeListener(VipExportSwitchListener4(activity, model))
            }
            else -> {
                model as VipSwitchModel
                val item = model.item()
                val b = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as BpVipHomeSwitchItemLayoutBinding
                b.switchView.isChecked = item.selected
                b.switchView.setOnCheckedChangeListener(VipExportSwitchListener8(activity, model))
            }

        }
    }
}
