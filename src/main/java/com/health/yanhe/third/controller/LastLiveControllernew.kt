package com.health.yanhe.third.controller

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.j_2
import com.bumptech.glide.load.engine.GlideException
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.LastTenLiveRespond
import com.health.yanhe.third.respond.LastTenLiveRespondItem
import m4.p_2
import me.jessyan.autosize.utils.AutoSizeUtils
import models.LastLiveBindingModel_
import app.util.Router
import app.helper.NumberUtils
import v4.d_2
import v4.e_2

/**
 * Epoxy controller that displays the last ten live broadcasts.
 */
class LastLiveControllernew : TypedEpoxyController<LastTenLiveRespond?>() {

    override fun buildModels(liveList: LastTenLiveRespond?) {
        // A null list builds no models, so the list stays empty.
        if (liveList == null) return
        for (item in liveList) {
            add(LastLiveBindingModel_()
                    .F(item.liveId)
                    .withItem(item)
                    .defaults()
                    .withBindListener { model, binder, position ->
                        bindLiveItem(item, model, binder, position)
                    })

        }
    }

    companion object {
        private fun bindLiveItem(item: LastTenLiveRespondItem, model: LastLiveBindingModel_, binder: j_2.a_2, position: Int) {
            //加载首页的图片
            val ivLiveCover = binder.a.d_4.findViewById<AppCompatImageView>(R.id.iv_live)
            val ll_tag= binder.a.d_4.findViewById<LinearLayoutCompat>(R.id.ll_tag)
            val iv_play= binder.a.d_4.findViewById<AppCompatImageView>(R.id.iv_tag_play)
            val options = e_2()
                .e(R.drawable.pic_third_live_fail)
                .j(R.drawable.pic_third_live_loading)
            com.bumptech.glide.b_2
                .f(binder.a.d_4.context).g(item.homePagePic)
                .a(options)
                .s(p_2(AutoSizeUtils.dp2px(binder.a.d_4.context, 8f)), true)
                .A(object : d_2<Drawable> {
                    // If the cover fails to load, the tag background and play icon switch to their
                    // error variants. Otherwise the normal variants are used, so a recycled row
                    // never keeps the previous item's look.
                    override fun b(e: GlideException?): Boolean {
                        ll_tag.setBackground(binder.a.d_4.context.getDrawable(R.drawable.third_shape_bg_live_error_back))
                        iv_play.setBackground(binder.a.d_4.context.getDrawable(R.drawable.icon_playvideo4))
                        return false
                    }

                    override fun a(resource: Drawable?): Boolean {
                        ll_tag.setBackground(binder.a.d_4.context.getDrawable(R.drawable.third_shape_bg_live_back))
                        iv_play.setBackground(binder.a.d_4.context.getDrawable(R.drawable.icon_playvideo3))
                        return false
                    }
                })
                .z(ivLiveCover)
        }

        private fun openLiveDetail(model: LastLiveBindingModel_, binder: j_2.a_2, v: View, i: Int) {
            // Repeated fast taps are ignored, so the detail page opens only once.
            if (NumberUtils.isFastClick()) return
            Router.build("/web/thirdwebview", "EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_CONTENT_ID", model.item.liveId)
                .withInt("EXTRA_CONTENT_TYPE", 2)
                .navigation(binder.a.d_4.context)
        }
    }

}
