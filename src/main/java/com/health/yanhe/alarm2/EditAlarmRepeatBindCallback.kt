/*
 * Fills the repeat row of the edit-alarm list on bind, showing the alarm's repeat days as text
 * from RepeatHelper and sending taps to the view model's selectRepeat.
 */
package com.health.yanhe.alarm2

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.LayoutAddAlarmItemBinding
import ext.click
import app.epoxy.models.AddAlarmItemModel

class EditAlarmRepeatBindCallback(
    private val activity: EditAlarmActivity2
) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    override fun onModelBound(
        epoxyModel: EpoxyModel<Any>,
        holder: Any,
        position: Int
    ) {
        // These casts throw if the callback is registered for a model other than AddAlarmItemModel
        // or for a holder without a LayoutAddAlarmItemBinding.
        val model = epoxyModel as AddAlarmItemModel
        val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as LayoutAddAlarmItemBinding
        binding.let {
            it.titleText.text = activity.getString(R.string.repeat)
            it.iconView.setBackgroundResource(R.drawable.icon_repeat)
            it.valueText.text = RepeatHelper.getRepeatDayText(model.alarm.repeatDays())
            it.root.click {
                activity.viewModel.selectRepeat()
            }
        }


    }
}
