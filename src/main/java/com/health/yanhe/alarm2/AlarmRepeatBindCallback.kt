/*
 * Binds rows for two screens and chooses the branch from the type passed in. Type 0 treats the row
 * as a weekday choice on AlarmRepeatActivity2, and any other value treats it as a switch row on
 * EditAlarmActivity2. The activity field is cast in each branch, so the RVBaseActivity supplied
 * must be the class that branch expects, or the cast throws.
 */
package com.health.yanhe.alarm2

import alarm.EditAlarmSwitchListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.LayoutAddAlarmItemSwitchBinding
import com.health.yanhenew.databinding.Y007RepeatItemBinding
import ext.click
import app.epoxy.models.LayoutAddAlarmItemSwitchModel
import models.Y007RepeatModel

class AlarmRepeatBindCallback(
    private val activity: RVBaseActivity,
    private val type:Int
) : OnModelBoundListener<EpoxyModel<Any>, Any> {
    override fun onModelBound(
        epoxyModel: EpoxyModel<Any>,
        holder: Any,
        position: Int
    ) {

        when(type){
            0->{
                val activity = activity as AlarmRepeatActivity2
                val model = epoxyModel as Y007RepeatModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as Y007RepeatItemBinding
                binding.let {
                        it.iconView.setBackgroundResource(if (model.repeatItem.selected) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle)
                    it.root.click {
                        // The flag is flipped first so that the mask rebuilt from viewModel.datas
                        // on the next line already includes this tap; that mask is then published
                        // through repeatWeekDay2.
                        model.repeatItem.selected = !model.repeatItem.selected
                        activity.viewModel.repeatWeekDay2.value = activity.viewModel.getRepeatDayInt(activity.viewModel.datas)
                    }
                }
            }
            else->{
                val activity = activity as EditAlarmActivity2
                val model = epoxyModel as LayoutAddAlarmItemSwitchModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as LayoutAddAlarmItemSwitchBinding
                binding.let {
                    it.titleText.text = activity.getString(R.string.FA0479)
                    it.iconView.setBackgroundResource(R.drawable.icon_delayremind)
                    // isChecked is set before the listener is attached, so restoring the stored
                    // value does not trigger EditAlarmSwitchListener.
                    it.switchView.isChecked = model.alarm.c()
                    it.switchView.setOnCheckedChangeListener(EditAlarmSwitchListener(activity))
                }
            }
        }
    }
}
