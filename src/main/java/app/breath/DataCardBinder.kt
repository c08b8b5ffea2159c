/*
 * Binds an epoxy model to its view holder by casting the model to BpCardModel and the holder's
 * binding to HealthDataDetalCardItemBinding. One shared instance sits in the companion.
 */
package app.breath

import app.databinding.HealthDataDetalCardItemBinding
import app.epoxy.models.BpCardModel
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2

class DataCardBinder :
    x0_2<u_2<*>, Any> {
    override fun h(model: u_2<*>?, holder: Any?, position: Int) {
        val bpCardModel = model as BpCardModel?
        val binding = (holder as j_2.a_2).a
        val dmb = binding as HealthDataDetalCardItemBinding
       
    }

    companion object {
        val instance = DataCardBinder()
    }
}
