/*
 * Builds the VIP membership page from one VipData state and a list of VipContent entries. The page
 * order is a header, a purchase-record row, a more-rights row, one row per content entry, a help
 * row and a phone row. Every model wires its views and clicks inside its bind callback, so
 * listeners are set again each time a view binds. The buy and ask-online screens are opened
 * through ARouter with the VipData level and its hasGold and hasNormal flags.
 */
package com.health.yanhe.vip.controller

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.Typed2EpoxyController
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.spannable
import app.callbacks2.showBottomSheetView
import app.epoxy.models.MineVipHeaderModel_
import app.epoxy.models.MineVipHelpModel_
import app.epoxy.models.MineVipItemVipRecordBindingModel_
import app.epoxy.models.MineVipMoreModel_
import app.epoxy.models.MineVipPhoneModel_
import app.epoxy.models.mineVipItemVipContent
import app.util.SportHelpers
import widget.onSingleClick
import vip.VipContent
import vip.VipData

class MineVipController() : Typed2EpoxyController<VipData, List<VipContent>>() {

    /**
     * data0 drives the header and is also set as the item state of every content row, so both read
     * the same level and flags.
     */
    override fun buildModels(data0: VipData, data1: List<VipContent>) {
        MineVipHeaderModel_().run {
            id("vip_header")
            itemState(data0)
            onBind { model, view, _ ->
                val tvBuy = view.dataBinding.root.findViewById<TextView>(R.id.tv_buy)
                // INVISIBLE rather than GONE keeps the buy button's space in the layout when
                // infoFinish is false.
                tvBuy.visibility = if (model.itemState().infoFinish) View.VISIBLE else View.INVISIBLE
                view.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_vip_tag).setBackgroundResource(
                    if (model.itemState().level == 1) {
                        R.drawable.pic_tag_healthvip_normal
                    } else {
                        R.drawable.pic_tag_goldvip
                    })
                tvBuy.onSingleClick {
                    ARouter.getInstance().build("/vip/buy")
                        .withInt("vip_level", model.itemState().level)
                        .withBoolean("vip_has_gold", model.itemState().hasGold)
                        .withBoolean("vip_has_normal", model.itemState().hasNormal)
                        .navigation()
                }
            }
            add(this)
        }
        // Tapping this row opens the purchase-history route through SportHelpers, not through
        // ARouter directly.
        MineVipItemVipRecordBindingModel_().run {
            id("vip_record")
            onBind { _, view, _ ->
                view.dataBinding.root.onSingleClick {
                    SportHelpers.navigateToRoute("/bpvip/buy_history")
                }
            }
            add(this)
        }
        MineVipMoreModel_().run {
            id("vip_more")
            onBind { _, view, _ ->
                val tvMore = view.dataBinding.root.findViewById<TextView>(R.id.tv_more)
                tvMore.onSingleClick {
                    // The sheet layout is inflated with no parent. The cast below requires the
                    // row's context to be an Activity.
                    val popView = LayoutInflater.from(view.dataBinding.root.context)
                        .inflate(R.layout.mine_vip_rights_bottom_sheet, null)
                    (view.dataBinding.root.context as Activity).showBottomSheetView(popView) { }
                }
            }
            add(this)
        }
        for (content in data1) {
            mineVipItemVipContent {
                // Epoxy ids come from the title, so each title in data1 must be distinct for the
                // models to stay apart.
                id(content.title)
                setItem(content)
                setItemState(data0)
                setBindCallback { model, view, _ ->
                    val tvContent = view.dataBinding.root.findViewById<TextView>(R.id.tv_content)
                    // Both branches set a background. This resets recycled views: type 2 gets the
                    // shape_bg_white_bottom_8 drawable and every other type gets plain white.
                    if (model.item.type == 2) {
                        view.dataBinding.root.setBackgroundResource(R.drawable.shape_bg_white_bottom_8)
                    } else {
                        view.dataBinding.root.setBackgroundColor(ContextCompat.getColor(view.dataBinding.root.context, R.color.white))
                    }
                    view.dataBinding.root.onSingleClick {
                        ARouter.getInstance().build("/vip/ask_online")
                            .withInt("vip_level", model.itemState.level)
                            .withBoolean("vip_has_gold", model.itemState.hasGold)
                            .withBoolean("vip_has_normal", model.itemState.hasNormal)
                            .navigation()
                    }
                    // Used count (total minus remaining) out of the total
                    tvContent.text = spannable {
                        "已享受".span {
                            color("#666666")
                        }
                        (model.item.total - model.item.count).toString().span {
                            color("#FA6400")
                        }
                        "次，共".span {
                            color("#666666")
                        }
                        model.item.total.toString().span {
                            color("#666666")
                        }
                        "次".span {
                            color("#666666")
                        }
                    }
                }
            }
        }
        // Both help entries open the same webview route with different page addresses and
        // EXTRA_TITLE_FORM_WEB set to true.
        MineVipHelpModel_().run {
            id("vip_help")
            onBind { _, view, _ ->
                val clFaq = view.dataBinding.root.findViewById<ConstraintLayout>(R.id.cl_faq)
                val clPrivate = view.dataBinding.root.findViewById<ConstraintLayout>(R.id.cl_private)
                clFaq.onSingleClick {
                    ARouter.getInstance().build("/web/webview")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString("EXTRA_URL", "https://help.app.example/#/FQA")
                        .navigation()
                }
                clPrivate.onSingleClick {
                    ARouter.getInstance().build("/web/webview")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString("EXTRA_URL", "https://help.app.example/#/vipAgreement")
                        .navigation()
                }
            }
            add(this)
        }
        MineVipPhoneModel_().run {
            id("vip_phone")
            // The phone row has no view logic, so its layout is shown as inflated.
            onBind { _, _, _ -> }
            add(this)
        }
    }
}
