/*
 * Binds epoxy models in one of two ways chosen by kind. Kind 0 casts the model and binding to the
 * card types. Any other kind attaches webViewOpenListener to the binding's d_4 view. The companion
 * keeps one shared binder per kind.
 */
package app.breath

import app.databinding.HealthDataDetalCardItemBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonAbtnModel
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2

class KindBinder(val kind: Int) :
    x0_2<u_2<*>, Any> {
    override fun h(model: u_2<*>?, holder: Any?, position: Int) {
        when(kind){
            0-> run {
                val bpCardModel = model as BpCardModel?
                val binding = (holder as j_2.a_2).a
                val dmb = binding as HealthDataDetalCardItemBinding
              
            }
            else->{
                val commonModel = model as CommonAbtnModel?
                val dmb = (holder as j_2.a_2).a
                // The listener is set on every bind, so a recycled view gets it again.
                dmb.d_4.setOnClickListener(webViewOpenListener)
            }
        }

    }

    companion object {
        val cardBinder = KindBinder(0)
        val clickBinder = KindBinder(1)
    }
}
