/*
 * Clears an AlarmY007Item row's switch listener when Epoxy unbinds its model, so a recycled holder
 * does not keep a listener wired for the previous alarm.
 */
package alarm

import app.databinding.AlarmY007ItemBinding
import app.epoxy.models.AlarmEpoxyModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelUnboundListener

object AlarmY007Unbinder :
    OnModelUnboundListener<AlarmEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelUnbound(model: AlarmEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder) {
        val binding = holder.dataBinding as AlarmY007ItemBinding
        binding.q.setOnCheckedChangeListener(null)
    }

}
