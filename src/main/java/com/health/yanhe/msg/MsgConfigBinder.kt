/*
 * Binds one of three message-configuration rows, chosen by the type fixed at construction. The two
 * image rows pick a drawable by comparing the lang string resource with "zh" and hand it to the
 * activity's loadImage together with the ImageView and 6f.dpToPx() truncated to Int. The tab row
 * reads selectedTab from the model, highlights the matching one of three tabs and sends each tab's
 * click to the activity's selectTab. The casts assume each type is paired with its matching
 * binding and model, and any mismatch throws ClassCastException.
 */
package com.health.yanhe.msg

import click.setSafeClick
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import databinding.MsgConfigTabBinding
import databinding.MsgConfigY001WatchSettingBinding
import databinding.MsgConfigY006WatchSettingBinding
import helper.dpToPx
import models.MsgConfigTabModel

// type 0: Y006 watch settings image, 1: tab bar, anything else: Y001 watch settings image
class MsgConfigBinder(private val activity: MsgConfigHelperActivity, private val type: Int) :
    x0_2<u_2<j_2.a_2>, j_2.a_2> {

    /**
     * The position argument is unused, so the output depends only on type and, for the tab row, on
     * the model's selectedTab.
     */
    override fun h(model: u_2<j_2.a_2>, holder: j_2.a_2, position: Int) {
        when (type) {
            0 -> {
                // Only an exact "zh" value selects the cn drawable, and any other locale string
                // falls back to the default image.
                if (activity.getString(R.string.lang) == "zh") {
                    activity.loadImage(
                        activity,
                        R.drawable.msg_config5cn,
                        (holder.a as MsgConfigY006WatchSettingBinding).ivTop,
                        6f.dpToPx().toInt()
                    )
                } else {
                    activity.loadImage(
                        activity,
                        R.drawable.msg_config5,
                        (holder.a as MsgConfigY006WatchSettingBinding).ivTop,
                        6f.dpToPx().toInt()
                    )
                }
            }

            1 -> {
                val binding = holder.a as MsgConfigTabBinding
                // Binding the tab row with any model other than MsgConfigTabModel throws here.
                val tagModel = model as MsgConfigTabModel

                // Each tab compares selectedTab with its own index 0, 1 or 2. With selectedTab =
                // 1, only clApp gets the select shape and 386BF5 text, while clWatch and clOther
                // stay white with ff333333 text. A value outside 0..2 leaves all three unselected.
                binding.clWatch.setBackgroundResource(
                    if (tagModel.selectedTab == 0) {
                        R.drawable.shape_msg_tab_select
                    } else {
                        R.drawable.shape_bg_white_8
                    }
                )
                binding.tvWatch.setTextColor(
                    if (tagModel.selectedTab == 0) {
                        activity.getColor(R.color.color_386BF5)
                    } else {
                        activity.getColor(R.color.color_ff333333)
                    }
                )
                // The click only calls selectTab, and nothing here restyles the tabs, so the new
                // highlight shows only after this row is bound again with an updated selectedTab.
                binding.clWatch.setSafeClick {
                    activity.selectTab(0)
                }

                binding.clApp.setBackgroundResource(
                    if (tagModel.selectedTab == 1) {
                        R.drawable.shape_msg_tab_select
                    } else {
                        R.drawable.shape_bg_white_8
                    }
                )
                binding.tvApp.setTextColor(
                    if (tagModel.selectedTab == 1) {
                        activity.getColor(R.color.color_386BF5)
                    } else {
                        activity.getColor(R.color.color_ff333333)
                    }
                )
                binding.clApp.setSafeClick {
                    activity.selectTab(1)
                }

                binding.clOther.setBackgroundResource(
                    if (tagModel.selectedTab == 2) {
                        R.drawable.shape_msg_tab_select
                    } else {
                        R.drawable.shape_bg_white_8
                    }
                )
                binding.tvOther.setTextColor(
                    if (tagModel.selectedTab == 2) {
                        activity.getColor(R.color.color_386BF5)
                    } else {
                        activity.getColor(R.color.color_ff333333)
                    }
                )
                binding.clOther.setSafeClick {
                    activity.selectTab(2)
                }
            }

            else -> {
                // Uses the same locale test as type 0, but with the msg_config6 drawables and the
                // Y001 layout's ivTop.
                if (activity.getString(R.string.lang) == "zh") {
                    activity.loadImage(
                        activity,
                        R.drawable.msg_config6cn,
                        (holder.a as MsgConfigY001WatchSettingBinding).ivTop,
                        6f.dpToPx().toInt()
                    )
                } else {
                    activity.loadImage(
                        activity,
                        R.drawable.msg_config6,
                        (holder.a as MsgConfigY001WatchSettingBinding).ivTop,
                        6f.dpToPx().toInt()
                    )
                }
            }
        }
    }
}
