/*
 * Builds one list row per live broadcast in the response, keyed by its live id, and sets up each
 * row when Epoxy binds it. Binding loads the cover image with rounded corners and sets the tag
 * background and play icon according to whether the image loaded. A click opens the live item
 * through the web view route. A null response adds no rows.
 */
package com.health.yanhe.third.controller

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.bumptech.glide.load.engine.GlideException
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.LastTenLiveRespond
import com.health.yanhe.third.respond.LastTenLiveRespondItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import me.jessyan.autosize.utils.AutoSizeUtils
import models.LastLiveBindingModel_
import app.util.Router
import app.helper.NumberUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Epoxy controller that displays the last ten live broadcasts.
 */
class LastLiveControllernew : TypedEpoxyController<LastTenLiveRespond?>() {

    override fun buildModels(liveList: LastTenLiveRespond?) {
        if (liveList == null) return
        for (item in liveList) {
            // The live id is the Epoxy id, so rows are matched across rebuilds by it and ids must
            // not repeat within one response.
            add(LastLiveBindingModel_()
                    .id(item.liveId)
                    .withItem(item)
                    .defaults()
                    .withBindListener { model, binder, position ->
                        bindLiveItem(item, model, binder, position)
                    })

        }
    }

    companion object {
        /**
         * Runs on every bind, so the click listener and the image request are set again each time
         * a row is reused.
         */
        private fun bindLiveItem(item: LastTenLiveRespondItem, model: LastLiveBindingModel_, binder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
            //加载首页的图片
            val ivLiveCover = binder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_live)
            binder.dataBinding.root.setOnClickListener { openLiveDetail(model, binder, it, position) }
            val ll_tag= binder.dataBinding.root.findViewById<LinearLayoutCompat>(R.id.ll_tag)
            val iv_play= binder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_tag_play)
            val options = RequestOptions()
                .error(R.drawable.pic_third_live_fail)
                .placeholder(R.drawable.pic_third_live_loading)
            // The corner radius is 8dp converted to pixels for the row's context; for example, at
            // a density of 2 that gives 16px.
            Glide
                .with(binder.dataBinding.root.context).load(item.homePagePic)
                .apply(options)
                .transform(RoundedCorners(AutoSizeUtils.dp2px(binder.dataBinding.root.context, 8f)))
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide still put the error drawable into the view; this
                    // listener only switches the tag background and play icon to their error
                    // forms.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        ll_tag.setBackground(binder.dataBinding.root.context.getDrawable(R.drawable.third_shape_bg_live_error_back))
                        iv_play.setBackground(binder.dataBinding.root.context.getDrawable(R.drawable.icon_playvideo4))
                        return false
                    }

                    // Returning false lets Glide set the image itself; the tag and play icon
                    // return to their normal forms, which matters when a reused row last showed an
                    // error.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        ll_tag.setBackground(binder.dataBinding.root.context.getDrawable(R.drawable.third_shape_bg_live_back))
                        iv_play.setBackground(binder.dataBinding.root.context.getDrawable(R.drawable.icon_playvideo3))
                        return false
                    }
                })
                .into(ivLiveCover)
        }

        /**
         * The content id comes from the model's item, and content type 2 is passed with it,
         * whereas chapter rows pass 1.
         */
        private fun openLiveDetail(model: LastLiveBindingModel_, binder: DataBindingEpoxyModel.DataBindingHolder, view: View, position: Int) {
            // Repeated taps within the fast-click window are dropped, so the route opens only
            // once.
            if (NumberUtils.isFastClick()) return
            Router.build("/web/thirdwebview", "EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_CONTENT_ID", model.item.liveId)
                .withInt("EXTRA_CONTENT_TYPE", 2)
                .navigation(binder.dataBinding.root.context)
        }
    }

}
