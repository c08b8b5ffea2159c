/*
 * Builds the home screen list for an Epoxy RecyclerView from three data objects and wires each
 * row's taps to other screens. buildModels adds five models in a fixed order: banner, VIP card,
 * section title, report shortcuts and footer. Each of the first four registers an onBind callback
 * that runs a companion function once the row's views are bound. Those functions read only their
 * parameters and the model's item, so nothing is kept between binds; the membership flags are
 * recomputed from freeVipList on every bind and captured by the click lambdas. Navigation goes
 * through ARouter paths, and some taps also log Umeng analytics events.
 */
package com.health.yanhe.third.controller

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.Typed3EpoxyController
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.LastTenLiveRespond
import com.health.yanhe.third.respond.ThirdInfoDetailListRespond
import com.health.yanhenew.databinding.FragmentHomeItemReportBinding
import com.health.yanhenew.databinding.FragmentHomeItemServerBinding
import com.umeng.analytics.MobclickAgent
import app.home.model.FreeVipItem
import app.home.model.ThirdHomeTitleMoreItem
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.FragmentHomeItemMoreModel_
import app.epoxy.models.FragmentHomeItemReportModel_
import app.epoxy.models.FragmentHomeItemServerModel_
import app.epoxy.models.ThirdHomeEpoxyController_
import app.epoxy.models.ThirdListNoMoreDataBindingModel_

/**
 *  @Description: new首页
 */
class ThirdHomeControllernew: Typed3EpoxyController<LastTenLiveRespond, ThirdInfoDetailListRespond, FreeVipItem>() {

    /**
     * Typed3EpoxyController calls this with the three values given to setData. respond may be null
     * and is handed to the title row as is. data3 must not be null, since it feeds both the banner
     * row and the VIP card. The order of the add calls is the on-screen order. Each id must stay
     * unique and stable so Epoxy can diff one build against the next.
     */
    override fun buildModels(
        respond: LastTenLiveRespond?,
        detail: ThirdInfoDetailListRespond?,
        data3: FreeVipItem
    ) {

        // The banner row and the VIP row both receive the same data3, so model.item() inside their
        // bind functions returns that object.
        add(FragmentHomeItemServerModel_().apply {
            id("banner")
            item(data3)
            // onBind runs after Epoxy binds the model to a view, so the click handlers are
            // attached again on every bind, including when a recycled view is reused.
            onBind { model, view, position -> bindBannerItem(data3, model, view, position) }
        })


        add(ThirdHomeEpoxyController_().apply {
            id("vip")
            item(data3)
            onBind { model, view, position -> bindVipItem(model, view, position) }
        })

        // Section title row: the fixed title text and the possibly null respond are set on the
        // model. Its bind step only wires the more link.
        add(FragmentHomeItemMoreModel_().apply {
            id("more")
            item(ThirdHomeTitleMoreItem("健康评估"))
            respond(respond)
            onBind { model, view, position -> bindMoreItem(model, view, position) }
        })

        // The report row gets no data. Its bind step only wires the three shortcut images.
        add(FragmentHomeItemReportModel_().apply {
            id("report")
            onBind { model, view, position -> bindReportItem(model, view, position) }
        })

        // Footer that closes the list, with no bind callback.
        add(ThirdListNoMoreDataBindingModel_().apply {
            id("foot")
        })

    }





    private fun formatSeconds(seconds: Long): String {
        //时，分，秒
        return String.format(
            "%02d:%02d:%02d",
            seconds / 3600,
            seconds % 3600 / 60,
            seconds % 60
        )
    }

    /**
     * The bind helpers sit in the companion, so they cannot reach controller state. The model and
     * holder passed by onBind are their only inputs, apart from data3 for the banner.
     */
    companion object {
        private fun bindBannerItem(
            data3: FreeVipItem,
            model: FragmentHomeItemServerModel_,
            binder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int
        ) {

            // The cast requires the server model's layout to produce
            // FragmentHomeItemServerBinding; any other binding class throws ClassCastException
            // here.
            val binding: FragmentHomeItemServerBinding = binder.dataBinding as FragmentHomeItemServerBinding
            // The banner image opens the in-app web view route on a fixed page, with the
            // EXTRA_TITLE_FORM_WEB flag set.
            ViewClickHelper.setOnClick(binding.ivFamilyBanner) {
                ARouter.getInstance().build("/web/webview")
                    .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                    .withString(
                        "EXTRA_URL",
                        "https://cn.help.healthvendor.example/#/hypertensionAnswer"
                    )
                    .navigation()
            }
            // Logs the Health_001 event, then starts BpMangerActivity1 with an explicit Intent
            // built from the bound root view's context.
            ViewClickHelper.setOnClick(binding.clManger) {
                MobclickAgent.onEvent(
                    binder.dataBinding.root.context,
                    "Health_001"
                )
                val intent =
                    Intent(
                        binder.dataBinding.root
                            .context,
                        BpMangerActivity1::class.java
                    )
                binder.dataBinding.root.context.startActivity(intent)
            }

            // The flags come from a scan of freeVipList. An entry with vipId 2 sets vipGold, and
            // an entry with vipId 1 sets vipNormal. Other ids are ignored, duplicates change
            // nothing, and an empty list leaves both flags false. They are computed at bind time
            // and captured by the consultation click below, so a tap uses the list as it was when
            // the row was last bound.
            var vipGold = false
            var vipNormal = false
            for (vipFreeItem in model.item().freeVipList) {
                if (vipFreeItem.vipId == 2) {
                    vipGold = true
                }
                if (vipFreeItem.vipId == 1) {
                    vipNormal = true
                }
            }
            ViewClickHelper.setOnClick(binding.clOnline) {
                MobclickAgent.onEvent(
                    binder.dataBinding.root.context,
                    "Health_002"
                )
                // Passes vipLevel from data3, which is the same object as model.item(), together
                // with the two flags computed above.
                ARouter.getInstance().build("/vip/ask_online")
                    .withInt("vip_level",data3.vipLevel)
                    .withBoolean("vip_has_gold", vipGold).withBoolean("vip_has_normal", vipNormal).navigation()
            }
            // Opens the web view on an external page with the extra EXTRA_TITLE_MORE flag and
            // navigates with the view's context. The Health_005 event is logged after navigation
            // is requested, whereas the other taps log first.
            ViewClickHelper.setOnClick(binding.clAi) {
                ARouter.getInstance().build("/web/webview")
                    .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                    .withString(
                        "EXTRA_URL",
                        "https://robot-lib-achieve.zuoshouyisheng.com/?app_id=YOUR_APP_ID"
                    )
                    .withBoolean("EXTRA_TITLE_MORE", true)
                    .navigation(binder.dataBinding.root.context)
                MobclickAgent.onEvent(
                    binder.dataBinding.root.context,
                    "Health_005"
                ) //健康AI
            }
        }


        /**
         * Styles the VIP card from model.item(). A non-empty freeVipList takes precedence over
         * vipLevel; vipLevel picks the look only when the list is empty. The views are looked up
         * by id in the bound root, so the layout must contain all five ids, or the non-null
         * assignment fails.
         */
        private fun bindVipItem(
            model: ThirdHomeEpoxyController_,
            binder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int
        ) {
            val vipBg: AppCompatImageView = binder.dataBinding.root.findViewById(R.id.iv_vip_bg)
            val ivNoVip: AppCompatImageView = binder.dataBinding.root.findViewById(R.id.iv_vip_no_btn)
            val tvVipLevelTitle: TextView = binder.dataBinding.root.findViewById(R.id.tv_vip_level_title)
            val tvVipLevelSubTitle: TextView = binder.dataBinding.root.findViewById(R.id.tv_vip_level_sub_title)
            val tvNoVip: TextView = binder.dataBinding.root.findViewById(R.id.tv_buy)
            var vipGold = false
            var vipNormal = false
            // Free-VIP path: every entry is scanned first, so both flags are final before the when
            // below picks a style.
            if(model.item().freeVipList.isNotEmpty()){
                tvVipLevelSubTitle.text = "数字医疗服务，健康好管家"
                ivNoVip.visibility = View.GONE
                for (vipFreeItem in model.item().freeVipList) {
                    if (vipFreeItem.vipId == 1) {
                        vipNormal = true
                    }
                    if (vipFreeItem.vipId == 2) {
                        vipGold = true
                    }
                }
                when {
                    // vipGold is checked first, so a list holding both id 1 and id 2 shows the
                    // gold style. If the list holds neither id, no branch runs. In that case the
                    // title, colors, background and button keep whatever state the view had before
                    // this bind; only the subtitle text and the hidden image button are set.
                    vipGold -> {
                        tvVipLevelTitle.text = "黄金VIP会员"
                        vipBg.setBackgroundResource(R.drawable.pic_bg_vip_gold)
                        tvVipLevelTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_gold))
                        tvVipLevelSubTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_gold))
                        ivNoVip.visibility = View.GONE
                        tvNoVip.visibility = View.VISIBLE
                        tvNoVip.text = "立即领取"
                        // The buy screen receives the flags as computed above, with no vip_level
                        // extra.
                        ViewClickHelper.setOnClick(tvNoVip) {
                            ARouter.getInstance().build("/vip/buy")
                                .withBoolean("vip_has_gold", vipGold)
                                .withBoolean("vip_has_normal", vipNormal).navigation()
                        }
                        tvNoVip.setBackgroundResource(R.drawable.btn_blue_vip_gold_12)
                        // setCompoundDrawables draws a drawable only within bounds already set on
                        // it, so the icon is sized to 24 by 24 dp converted to pixels. If the
                        // drawable is null, it is passed through as is and the title shows no left
                        // icon.
                        val drawable = AppCompatResources.getDrawable(binder.dataBinding.root.context, R.drawable.icon_healthvip_gold)
                        if (drawable != null) {
                            drawable.setBounds(
                                0, 0, AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                ), AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                )
                            )
                        }
                        tvVipLevelTitle.setCompoundDrawables(drawable, null, null, null)

                    }
                    // Reached only when vipGold is false and vipNormal is true. It mirrors the
                    // gold branch with normal colors and resources. ivNoVip was already hidden
                    // before the when.
                    vipNormal -> {
                        tvVipLevelTitle.text = "健康VIP会员"
                        vipBg.setBackgroundResource(R.drawable.pic_bg_vip_no)
                        tvVipLevelTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_normal))
                        tvVipLevelSubTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_normal))
                        tvNoVip.visibility = View.VISIBLE
                        tvNoVip.text = "立即领取"
                        ViewClickHelper.setOnClick(tvNoVip) {
                            ARouter.getInstance().build("/vip/buy")
                                .withBoolean("vip_has_gold", vipGold)
                                .withBoolean("vip_has_normal", vipNormal).navigation()
                        }
                        tvNoVip.setBackgroundResource(R.drawable.btn_blue_vip_normal_12)
                        val drawable = AppCompatResources.getDrawable(binder.dataBinding.root.context, R.drawable.icon_healthvip_normal)
                        if (drawable != null) {
                            drawable.setBounds(
                                0, 0, AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                ), AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                )
                            )
                        }
                        tvVipLevelTitle.setCompoundDrawables(drawable, null, null, null)
                    }
                }
            }else{
                // No free entries. vipLevel 1 selects the normal style with the upgrade text, and
                // 2 selects the gold style with the renew text. Any other value, for example 0,
                // shows the join prompt with the image button instead of the text button.
                when(model.item().vipLevel){
                    1 -> {
                        tvVipLevelTitle.text = "健康VIP会员"
                        vipBg.setBackgroundResource(R.drawable.pic_bg_vip_no)
                        tvVipLevelTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_normal))
                        tvVipLevelSubTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_normal))
                        ivNoVip.visibility = View.GONE
                        tvNoVip.visibility = View.VISIBLE
                        tvNoVip.text = "立即升级"
                        tvVipLevelSubTitle.text = "数字医疗服务，健康好管家"
                        // Every tap on this path opens the buy screen with both flags false and
                        // vip_level 2, whatever the current level is.
                        ViewClickHelper.setOnClick(tvNoVip) {
                            ARouter.getInstance().build("/vip/buy")
                                .withBoolean("vip_has_gold", false)
                                .withBoolean("vip_has_normal", false).withInt("vip_level",2).navigation()
                        }
                        tvNoVip.setBackgroundResource(R.drawable.btn_blue_vip_normal_12)
                        val drawable = AppCompatResources.getDrawable(binder.dataBinding.root.context, R.drawable.icon_healthvip_normal)
                        if (drawable != null) {
                            drawable.setBounds(
                                0, 0, AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                ), AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                )
                            )
                        }
                        tvVipLevelTitle.setCompoundDrawables(drawable, null, null, null)
                    }
                    // The gold counterpart of level 1: gold resources and colors, and a different
                    // button text, but the same buy extras.
                    2 -> {
                        tvVipLevelTitle.text = "黄金VIP会员"
                        vipBg.setBackgroundResource(R.drawable.pic_bg_vip_gold)
                        tvVipLevelTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_gold))
                        tvVipLevelSubTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_gold))
                        ivNoVip.visibility = View.GONE
                        tvNoVip.visibility = View.VISIBLE
                        tvNoVip.text = "立即续费"
                        tvVipLevelSubTitle.text = "数字医疗服务，健康好管家"
                        ViewClickHelper.setOnClick(tvNoVip) {
                            ARouter.getInstance().build("/vip/buy")
                                .withBoolean("vip_has_gold", false)
                                .withBoolean("vip_has_normal", false).withInt("vip_level",2).navigation()
                        }
                        tvNoVip.setBackgroundResource(R.drawable.btn_blue_vip_gold_12)
                        val drawable = AppCompatResources.getDrawable(binder.dataBinding.root.context, R.drawable.icon_healthvip_gold)
                        if (drawable != null) {
                            drawable.setBounds(
                                0, 0, AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                ), AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 24f
                                )
                            )
                        }
                        tvVipLevelTitle.setCompoundDrawables(drawable, null, null, null)
                    }
                    else ->{
                        // Join prompt: the text button is hidden, the image button is shown and
                        // given the click, and both title and subtitle are replaced.
                        tvVipLevelTitle.text = "健康会员"
                        tvVipLevelSubTitle.text = "开通会员专享健康服务权益"
                        vipBg.setBackgroundResource(R.drawable.pic_bg_openvip_no)
                        tvVipLevelTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_no))
                        tvVipLevelSubTitle.setTextColor(ContextCompat.getColor(binder.dataBinding.root.context, R.color.vip_no))
                        ivNoVip.visibility = View.VISIBLE
                        ivNoVip.setBackgroundResource(R.drawable.pic_btn_dredge)
                        tvNoVip.visibility = View.GONE
                        ViewClickHelper.setOnClick(ivNoVip) {
                            ARouter.getInstance().build("/vip/buy")
                                .withBoolean("vip_has_gold", false)
                                .withBoolean("vip_has_normal", false).withInt("vip_level",2).navigation()
                        }
                        // This icon is sized 32 by 12 dp, unlike the square 24 dp member icons,
                        // and gets the same null handling.
                        val drawable = AppCompatResources.getDrawable(binder.dataBinding.root.context, R.drawable.icon_vip)
                        if (drawable != null) {
                            drawable.setBounds(
                                0, 0, AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 32f
                                ), AutoSizeUtils.dp2px(
                                    binder.dataBinding.root
                                        .context, 12f
                                )
                            )
                        }
                        tvVipLevelTitle.setCompoundDrawables(drawable, null, null, null)

                    }
                }
            }
        }

        /**
         * Only the more link is wired; it opens the analysis home route with no extras.
         */
        private fun bindMoreItem(model: FragmentHomeItemMoreModel_, binder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
            val more: TextView = binder.dataBinding.root.findViewById(R.id.tv_more)
            ViewClickHelper.setOnClick(more) {
                ARouter.getInstance().build("/analysis/home").navigation()
            }
        }

        /**
         * Each shortcut image opens the same analysis start route and differs only in
         * analysis_type: ivBp sends 0, ivXnxg sends 1 and ivNz sends 2. The cast requires the
         * report model's layout to produce FragmentHomeItemReportBinding.
         */
        private fun bindReportItem(model: FragmentHomeItemReportModel_, binder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
            val binding: FragmentHomeItemReportBinding = binder.dataBinding as FragmentHomeItemReportBinding
            ViewClickHelper.setOnClick(binding.ivBp) {
                ARouter.getInstance().build("/analysis/start")
                    .withInt("analysis_type", 0).navigation()
            }
            ViewClickHelper.setOnClick(binding.ivXnxg) {
                ARouter.getInstance().build("/analysis/start")
                    .withInt("analysis_type", 1).navigation()
            }
            ViewClickHelper.setOnClick(binding.ivNz) {
                ARouter.getInstance().build("/analysis/start")
                    .withInt("analysis_type", 2).navigation()
            }
        }
    }



}
