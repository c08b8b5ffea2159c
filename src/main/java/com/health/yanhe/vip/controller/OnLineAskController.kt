/*
 * Builds the online-consultation membership screen as an Epoxy list with a banner, a header, one
 * row per VipContent and a footer, always in that order. The same VipState is handed to the header
 * and to every row. Header clicks open the membership purchase page with the state's gold and
 * normal flags. Row binding styles the remaining-count text and the use button, and a row click
 * either opens the purchase page or opens the consultation web page for a result.
 */
package com.health.yanhe.vip.controller

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import com.health.yanhe.doctornew.R
import app.epoxy.models.OnlineAskBannerModel_
import app.epoxy.models.OnlineAskHeaderModel_
import app.epoxy.models.OnlineAskItemBottomModel_
import app.epoxy.models.OnlineAskItemVipCardModel
import app.epoxy.models.OnlineAskVipItemModel_
import com.alibaba.android.arouter.launcher.ARouter
import com.itxca.spannablex.spannable
import vip.VipContent
import vip.VipState

class OnLineAskController : Typed2EpoxyController<VipState, List<VipContent>>() {

    override fun buildModels(data0: VipState, data1: List<VipContent>) {

        add(
            OnlineAskBannerModel_()
                .bannerId()
        )

        add(
            OnlineAskHeaderModel_()
                .header()
                .state(data0)
                .onBind { model, view, position -> bindVipHeader(model, view, position) }
        )

        data1.forEach {
            // The model is kept in a local so the click lambda can pass this same instance to
            // bindVipCard.
            val vipItem = OnlineAskVipItemModel_()
            vipItem
                .title(it.title)
                .vipContent(it)
                .state(data0)
                .onClick { model, view, position -> bindVipCard(vipItem, model, view, position) }
            add(vipItem)
        }

        add(
            OnlineAskItemBottomModel_()
                .bottom()
        )
    }

    /**
     * Sets the header root's click handler to open the purchase page, reading the gold and normal
     * flags from the model's state at click time.
     */
    private fun bindVipHeader(
        model: OnlineAskHeaderModel_,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        ViewClickHelper.onClick(holder.dataBinding.root, false, {
            ARouter.getInstance().build("/vip/buy")
                .withBoolean("vip_has_gold", model.state.hasGold)
                .withBoolean("vip_has_normal", model.state.hasNormal)
                .withInt("vip_level", 2)
                .navigation()

        }, 3)
    }

    private fun bindVipCard(
        model: OnlineAskItemVipCardModel,
        vipItemModel: OnlineAskVipItemModel_,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val tv_number = holder.dataBinding.root.findViewById<TextView>(R.id.tv_number)
        val tv_count = holder.dataBinding.root.findViewById<TextView>(R.id.tv_count)
        val tv_user_btn = holder.dataBinding.root.findViewById<TextView>(R.id.tv_user_btn)
        // A count of zero means nothing is left, so the button gets the gray label and gray
        // background; any other count gets the blue label and background.
        if (vipItemModel.content.count == 0) {
            tv_user_btn.text = "已使用"
            tv_user_btn.setTextColor(Color.parseColor("#999999"))
            tv_user_btn.setBackgroundResource(R.drawable.shape_bg_empty_gray_14)
        } else {
            tv_user_btn.setTextColor(Color.parseColor("#0052D9"))
            tv_user_btn.setBackgroundResource(R.drawable.shape_bg_empty_14)
            tv_user_btn.text = "去使用"
        }

        // Joins five colored spans; for example, count 3 and total 5 give the gray prefix, then 3
        // in orange, the gray middle text, 5 in blue and the gray suffix.
        tv_count.text = model.spannable {
            "剩余".span {
                color("#666666")
            }
            vipItemModel.content.count.toString().span {
                color("#FA6400")
            }
            "次，共".span {
                color("#666666")
            }
            vipItemModel.content.total.toString().span {
                color("#386BF5")
            }
            "次".span {
                color("#666666")
            }
        }
        // Assigning the flags replaces all existing paint flags, leaving only strike-through and
        // anti-aliasing.
        tv_number.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG /*添加删除线*/


        ViewClickHelper.onClick(holder.dataBinding.root, true, {
            // Content types other than 0, 1 and 2 ignore the click.
            if (vipItemModel.content.type == 0 || vipItemModel.content.type == 1 || vipItemModel.content.type == 2) {
                // Level 0 always goes to the purchase page. Other levels open the web page only
                // while uses remain, so an exhausted row does nothing.
                if (vipItemModel.state.level == 0) {
                    ARouter.getInstance().build("/vip/buy")
                        .withBoolean("vip_has_gold", vipItemModel.state.hasGold)
                        .withBoolean("vip_has_normal", vipItemModel.state.hasNormal)
                        .withInt("vip_level", 2)
                        .navigation()
                } else {
                    if (vipItemModel.content.count != 0) {
                        // Navigating with a request code starts the page for a result, which
                        // returns to the hosting Activity; the cast fails if the root's context is
                        // not an Activity.
                        ARouter.getInstance().build(
                            "/web/askwebview"
                        ).withBoolean("EXTRA_TITLE_FORM_WEB", true)
                                .withInt("EXTRA_CONTENT_TYPE", vipItemModel.content.type)
                                .navigation(holder.dataBinding.root.context as Activity, 10001)
                    }
                }
            }

        }, 1)
    }
}
