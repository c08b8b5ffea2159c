/*
 * Binds the views of three Epoxy models on the message configuration screen of
 * MsgConfigHelperActivity, and the constructor's kind picks the branch: 0 for
 * MsgConfigAppSettingModel, 1 for MsgConfigTextItemModel and any other value for
 * MsgConfigY007WatchSettingModel. Each branch casts both the model and the holder's binding. A
 * listener must therefore be attached only to models of its kind, or the cast throws
 * ClassCastException. Strings, images and click listeners all come from the activity, which holds
 * the behaviour, and this class only wires them to the views on each bind.
 */
package com.health.yanhe.msg

import click.clickDelay
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.MsgConfigAppSettingBinding
import databinding.MsgConfigTextItemBinding
import databinding.MsgConfigY007WatchSettingBinding
import app.util2.AppUtils
import models.MsgConfigAppSettingModel
import app.epoxy.models.MsgConfigTextItemModel
import models.MsgConfigY007WatchSettingModel

// kind selects which of the models this listener binds
class MsgConfigAppBinder(val activity: MsgConfigHelperActivity, val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Runs on each bind, including rebinding of recycled holders, so every view it touches is set
     * again from the current model and phone band.
     */
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (kind) {
            0 -> {
                model as MsgConfigAppSettingModel
                val binding = holder.dataBinding as MsgConfigAppSettingBinding

                // phone brand ordinals 1 and 2 share the same text and picture
                binding.tvBrandTip.text = activity.getString(
                    when (AppUtils.getPhoneBand().ordinal) {
                        1, 2 -> R.string.FA0887
                        3 -> R.string.FA0888
                        else -> R.string.FA0875
                    }
                )

                // appState 0 and 1 have their own labels, and any other value, negative ones
                // included, shows the third string.
                binding.tvAppNotify.text = when (model.appState()) {
                    0 -> activity.getString(R.string.FA0871)
                    1 -> activity.getString(R.string.FA0927)
                    else -> activity.getString(R.string.FA0926)
                }
                val band = AppUtils.getPhoneBand()
                // The activity builds these listeners again on each bind, and clickDelay attaches
                // them.
                binding.tvAppNotify.clickDelay(listener = activity.appNotifyListener(activity))
                binding.tvPhoneNotify.clickDelay(listener = activity.phoneNotifyListener(activity))
                when (band.ordinal) {
                    1, 2 -> binding.ivAppSetting.setBackgroundResource(R.drawable.pic_appset2hw)
                    3 -> binding.ivAppSetting.setBackgroundResource(R.drawable.pic_appset2mi)
                    else -> binding.ivAppSetting.setBackgroundResource(R.drawable.pic_appset2)
                }
            }
            1 -> {
                model as MsgConfigTextItemModel
                val binding = holder.dataBinding as MsgConfigTextItemBinding
                binding.tvContent.text = activity.getString(R.string.FA0859) + "\n" + activity.getString(R.string.FA0931)
            }
            else -> {
                model as MsgConfigY007WatchSettingModel
                val binding = holder.dataBinding as MsgConfigY007WatchSettingBinding
                // Any lang value other than exactly "zh" uses the default drawables.
                when (activity.getString(R.string.lang)) {
                    "zh" -> {
                        activity.loadImageDp(activity, R.drawable.msg_config1cn, binding.ivTop)
                        activity.loadImageDp(activity, R.drawable.msg_config2cn, binding.ivLeft)
                        activity.loadImageDp(activity, R.drawable.msg_config3cn, binding.ivRight)
                        activity.loadImageDp(activity, R.drawable.msg_config4cn, binding.ivBottom)
                    }
                    else -> {
                        activity.loadImageDp(activity, R.drawable.msg_config1, binding.ivTop)
                        activity.loadImageDp(activity, R.drawable.msg_config2, binding.ivLeft)
                        activity.loadImageDp(activity, R.drawable.msg_config3, binding.ivRight)
                        activity.loadImageDp(activity, R.drawable.msg_config4, binding.ivBottom)
                    }
                }
            }
        }
    }
}
