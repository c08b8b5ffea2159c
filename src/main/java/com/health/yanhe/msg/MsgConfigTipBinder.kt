/*
 * Binds two Epoxy models for MsgConfigHelperActivity by kind. Kind 0 wires the close button of a
 * MsgConfigTipModel to the activity's closeTipListener, and any other value loads the localized
 * image of a WatchSettingModel into a MsgConfigY006WatchSettingBinding.
 */
package com.health.yanhe.msg

import click.clickDelay
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.MsgConfigTipBinding
import databinding.MsgConfigY006WatchSettingBinding
import app.epoxy.models.MsgConfigTipModel
import app.epoxy.models.WatchSettingModel
import app.helper.DensityUtils

// kind selects which of the models this listener binds
class MsgConfigTipBinder(val activity: MsgConfigHelperActivity, val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Because the model and the holder binding are both cast, kind must match the model this
     * listener is attached to.
     */
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (kind) {
            0 -> {
                model as MsgConfigTipModel
                val binding = holder.dataBinding as MsgConfigTipBinding
                binding.ivClose.clickDelay(listener = activity.closeTipListener(activity))
            }
            else -> {
                model as WatchSettingModel
                val binding = holder.dataBinding as MsgConfigY006WatchSettingBinding
                // Image corners use dp2px(6) as an int, and only a lang of exactly "zh" selects
                // the cn drawable.
                when (activity.getString(R.string.lang)) {
                    "zh" -> activity.loadImage(activity, R.drawable.msg_config5cn, binding.ivTop, DensityUtils.dp2px(6.0f).toInt())
                    else -> activity.loadImage(activity, R.drawable.msg_config5, binding.ivTop, DensityUtils.dp2px(6.0f).toInt())
                }
            }
        }
    }
}
