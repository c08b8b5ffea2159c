/*
 * Binds three Epoxy models for MsgConfigHelperActivity by kind: 0 binds a
 * MsgConfigWatchSettingModel image, 1 a MsgConfigTabItemModel tab, and any other value a
 * MsgConfigDeviceOtherModel expand row. The tab and expand rows read their state from the model
 * and pass the model to the activity's click listener. The activity therefore decides what
 * changes, and the next bind redraws from the model.
 */
package com.health.yanhe.msg

import click.clickDelay
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.MsgConfigDeviceOtherBinding
import databinding.MsgConfigTabItemBinding
import databinding.MsgConfigY001WatchSettingBinding
import app.epoxy.models.MsgConfigDeviceOtherModel
import app.epoxy.models.MsgConfigTabItemModel
import app.epoxy.models.MsgConfigWatchSettingModel
import app.helper.DensityUtils

// kind selects which of the models this listener binds
class MsgConfigTabBinder(val activity: MsgConfigHelperActivity, val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (kind) {
            0 -> {
                model as MsgConfigWatchSettingModel
                val binding = holder.dataBinding as MsgConfigY001WatchSettingBinding
                // The corner size is dp2px(6) truncated to an int, and any lang other than "zh"
                // gets the default image.
                when (activity.getString(R.string.lang)) {
                    "zh"-> activity.loadImage(activity, R.drawable.msg_config6cn, binding.ivTop, DensityUtils.dp2px(6.0f).toInt())
                    else-> activity.loadImage(activity, R.drawable.msg_config6, binding.ivTop, DensityUtils.dp2px(6.0f).toInt())
                }
            }
            1 -> {
                model as MsgConfigTabItemModel
                val binding = holder.dataBinding as MsgConfigTabItemBinding
                val select = model.select()
                val tabId = model.tabId()
                // A tab is highlighted when the model's selected id equals its own id: for
                // example, select 1 with tabId 1 is highlighted, while select 0 draws the same tab
                // plain.
                val selectTab = select == tabId
                // Ids other than 0, 1 and 2 get an empty title.
                val title = when (tabId) {
                    0 -> activity.getString(R.string.FA0854)
                    1 -> activity.getString(R.string.FA0855)
                    2 -> activity.getString(R.string.FA0856)
                    else-> ""
                }
                binding.tvTitle.text = title
                binding.tvDesc.text =activity.getString(R.string.FA0857)


                binding.clWatch.setBackgroundResource(if (selectTab) R.drawable.shape_msg_tab_select else R.drawable.shape_bg_white_8)
                binding.tvTitle.setTextColor(activity.getColor(if (selectTab) R.color.color_386BF5 else R.color.color_ff333333))

                binding.clWatch.clickDelay(listener = activity.tabClickListener(activity, model))
            }
            else ->{
                model as MsgConfigDeviceOtherModel
                val binding = holder.dataBinding as MsgConfigDeviceOtherBinding
                // The arrow points up while the row is expanded and down otherwise.
                binding.ivArrow.setBackgroundResource(if (model.expand()) R.drawable.icon_arrow_up_md else R.drawable.icon_arrow_down_md)
                binding.clMore.clickDelay(listener = activity.moreClickListener(activity,model))
            }
        }
    }
}
