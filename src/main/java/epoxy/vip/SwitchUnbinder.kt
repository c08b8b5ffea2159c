package epoxy.vip

import com.airbnb.epoxy.a1_2
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.epoxy.models.VipSwitchModel

/**
 * Removes the switch listener so a recycled view cannot call back into the model it was last bound
 * to.
 */
class SwitchUnbinder(private val type:Int) : a1_2 {
    override fun b(model: u_2, holder: Any) {
        when(type) {
            0 ->{
                model as VipSwitchModel
                val b = (holder as j_2.a_2).a as BpVipHomeSwitchItemLayoutBinding
                b.switchView.setOnCheckedChangeListener(null)
            }
            else ->{
                model as VipSwitchModel
                val b = (holder as j_2.a_2).a as BpVipHomeSwitchItemLayoutBinding
                b.switchView.setOnCheckedChangeListener(null)
            }
        }
    }

    /**
     * Both kinds run the same code and hold only type, so single shared instances are enough.
     */
    companion object{
        val ZERO_KIND = SwitchUnbinder(0)
        val ONE_KIND = SwitchUnbinder(1)
    }
}
