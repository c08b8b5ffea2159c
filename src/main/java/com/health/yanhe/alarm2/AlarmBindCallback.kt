/*
 * Binds three kinds of alarm rows with one listener and picks the branch from the type given at
 * construction. Type 0 fills the repeat row on the add-alarm screen, 1 fills an alarm entry in
 * AlarmFragment's list, and any other value fills the set-time row on the edit screen. Each branch
 * casts owner, model and holder binding to the classes it expects, so type and owner must be
 * passed as a matching pair.
 */
package com.health.yanhe.alarm2

import alarm.AlarmFragmentSwitchListener
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.AlarmY007LayoutItemBinding
import com.health.yanhenew.databinding.LayoutAddAlarmItemBinding
import ext.click
import app.epoxy.models.AddAlarmItemModel
import app.epoxy.models.AlarmEpoxyModel

class AlarmBindCallback(
    private val owner:Any,
    private val type:Int
) : OnModelBoundListener<EpoxyModel<Any>, Any> {
    override fun onModelBound(
        epoxyModel: EpoxyModel<Any>,
        holder: Any,
        position: Int
    ) {

        when(type){
            0->{
                val activity = owner as AddAlarmActivity2
                val model = epoxyModel as AddAlarmItemModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as LayoutAddAlarmItemBinding
                binding.titleText.text = activity.getString(R.string.repeat)
                binding.iconView.setBackgroundResource(R.drawable.icon_repeat)
                // The text comes from RepeatHelper, so a mask with bit 7 set shows that bit's
                // single label instead of weekday names.
                binding.valueText.text = RepeatHelper.getRepeatDayText(model.alarm.repeatDays())
                binding.root.click {
                    val intent = Intent(activity, AlarmRepeatActivity2::class.java)
                    intent.putExtra("alarm", model.alarm)
                    activity.startActivityForResult(intent, 0x01)
                }
            }
            1->{
                val activity = owner as AlarmFragment
                val model = epoxyModel as AlarmEpoxyModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as AlarmY007LayoutItemBinding
                binding.let {
                    // The minutes value is split into hour and minute, each padded to two digits:
                    // 545 gives 545/60 = 9 and 545%60 = 5, shown as "09:05".
                    val hour = "%02d".format(model.alarm.minutes/60)
                    val min = "%02d".format(model.alarm.minutes%60)
                    it.timeText.text = "$hour:$min"
                    // The switch can be toggled only while the device is in the BINDED state, but
                    // its checked state still shows the stored value.
                    it.enabledSwitch.isEnabled = model.connectionState == YheConnectionState.BINDED
                    it.enabledSwitch.isChecked = model.alarm.enabled
                    // The listener is attached after isChecked is set, so restoring the stored
                    // value does not reach this new listener.
                    it.enabledSwitch.setOnCheckedChangeListener(AlarmFragmentSwitchListener(activity, model))
                    it.repeatText.text = RepeatHelper.getRepeatDayText(model.alarm.repeat)
                    it.ivDelete.click {
                        activity?.viewModel?.deleteAlarm(model.alarm.key)
                    }
                    it.vCard.click {
                        // The first tap on the card hides a visible delete icon. Only when the
                        // icon is already hidden does the tap call finishAllEdit on the fragment.
                        if (binding.ivDelete.visibility == View.VISIBLE)
                            binding.ivDelete.visibility = View.GONE
                        else
                            activity?.finishAllEdit()
                    }

                }
            }
            else-> {
                val activity = owner as EditAlarmActivity2
                val model = epoxyModel as AddAlarmItemModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as LayoutAddAlarmItemBinding
                binding.titleText.text = activity.getString(R.string.set_time)
                binding.iconView.setBackgroundResource(R.drawable.icon_settime)
                binding.valueText.text = EditAlarmActivity2.formatTime(activity,model.alarm.timeMillis())
                binding.root.click {
                    activity.viewModel.showSelectTime()
                }
            }

        }
    }
}
