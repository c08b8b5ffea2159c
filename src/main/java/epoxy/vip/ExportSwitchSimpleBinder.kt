/*
 * Binds a VipSwitchModel row like the type-based binder, but always attaches
 * VipExportSwitchListener6, so toggles reach the activity through that one listener.
 */
package epoxy.vip

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.bpvip.VipDataExportSwitchActivity
import com.health.yanhe.bpvip.VipExportSwitchListener6
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.epoxy.models.VipSwitchModel

class ExportSwitchSimpleBinder(
    private val activity: VipDataExportSwitchActivity
) : OnModelBoundListener<EpoxyModel<*>, Any> {
    override fun onModelBound(model: EpoxyModel<*>, holder: Any, position: Int) {
        model as VipSwitchModel
        val item = model.item()
        val b = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as BpVipHomeSwitchItemLayoutBinding
        // The checked state goes in before the listener, so restoring it on rebind does not fire
        // VipExportSwitchListener6.
        b.switchView.isChecked = item.selected
        b.switchView.setOnCheckedChangeListener(VipExportSwitchListener6(activity, model))
    }
}
