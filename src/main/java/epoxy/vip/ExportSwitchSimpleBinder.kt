package epoxy.vip

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.bpvip.VipDataExportSwitchActivity
import com.health.yanhe.bpvip.VipExportSwitchListener6
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.epoxy.models.VipSwitchModel

class ExportSwitchSimpleBinder(
    private val activity: VipDataExportSwitchActivity
) : x0_2 {
    override fun h(model: u_2, holder: Any, position: Int) {
        model as VipSwitchModel
        val item = model.switchData
        val b = (holder as j_2.a_2).a as BpVipHomeSwitchItemLayoutBinding
        // The state is restored before attaching, so binding itself does not trigger
        // VipExportSwitchListener6.
        b.switchView.isChecked = item.checked
        b.switchView.setOnCheckedChangeListener(VipExportSwitchListener6(activity, model))
    }
}
