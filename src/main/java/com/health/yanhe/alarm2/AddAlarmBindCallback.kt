/*
 * Fills the set-time row of the add-alarm list when Epoxy binds it, showing the alarm time
 * formatted by AddAlarmActivity2 and sending taps to the view model's showSelectTime.
 */
package com.health.yanhe.alarm2

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.LayoutAddAlarmItemBinding
import ext.click
import app.epoxy.models.AddAlarmItemModel

class AddAlarmBindCallback(
    private val activity: AddAlarmActivity2
) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    override fun onModelBound(
        epoxyModel: EpoxyModel<Any>,
        holder: Any,
        position: Int
    ) {
        // Both casts throw ClassCastException if this callback is attached to a model other than
        // AddAlarmItemModel or to a holder whose binding is not LayoutAddAlarmItemBinding.
        val model = epoxyModel as AddAlarmItemModel
        val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as LayoutAddAlarmItemBinding
        binding.let {
            it.titleText.text = activity.getString(R.string.set_time)
            it.iconView.setBackgroundResource(R.drawable.icon_settime)
            it.valueText.text = AddAlarmActivity2.formatTime(activity,model.alarm.timeMillis())
            it.root.click {
                activity.viewModel.showSelectTime()
            }
        }

    }
}
