/*
 * Detaches the checked-change listener from a switch row when Epoxy unbinds its model, so a
 * recycled view cannot report toggles for a model it no longer shows. Both type branches do the
 * same work.
 */
package epoxy.vip

import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.epoxy.models.VipSwitchModel

class SwitchUnbinder(private val type:Int) : OnModelUnboundListener<EpoxyModel<*>, Any> {
    override fun onModelUnbound(model: EpoxyModel<*>, holder: Any) {
        when(type) {
            0 ->{
                model as VipSwitchModel
                val b = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as BpVipHomeSwitchItemLayoutBinding
                b.switchView.setOnCheckedChangeListener(null)
            }
            else ->{
                model as VipSwitchModel
                val b = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as BpVipHomeSwitchItemLayoutBinding
                b.switchView.setOnCheckedChangeListener(null)
            }
        }
    }

    /**
     * Shared instances let callers reuse one unbinder per type instead of creating one per model.
     */
    companion object{
        val ZERO_KIND = SwitchUnbinder(0)
        val ONE_KIND = SwitchUnbinder(1)
    }
}
