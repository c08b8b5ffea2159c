/*
 * Turns a list of recent lives into one clickable row each, keyed by the live's liveId. A tap
 * opens the web screen for that live, and repeated rapid taps are dropped. On bind, each row loads
 * its cover picture through Glide with rounded corners. A Glide listener then styles the tag
 * background and play icon from the load result, so the tag shows one look when the picture loads
 * and another when it fails, whatever the item's data.
 */
package com.health.yanhe.third.controller

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.main.epoxy.LastLiveItemModel_
import app.main.feature.util.ClickUtils
import com.airbnb.epoxy.TypedEpoxyController
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.LastTenLiveRespond
import me.jessyan.autosize.utils.AutoSizeUtils

class LastLiveController : TypedEpoxyController<LastTenLiveRespond>() {

    /**
     * A null response builds no models, and an empty one builds none either, which leaves the list
     * blank.
     */
    override fun buildModels(data: LastTenLiveRespond?) {

        data?.forEach {
            // The liveId is the Epoxy id, so rows are matched by live across rebuilds and not by
            // their position in the list.
            LastLiveItemModel_()
                .id(it.liveId)
                .item(it)
                .onItemClicked { model, parentView, clickedView, position ->
                    // ignore rapid repeated taps
                    if (!ClickUtils.isFastDoubleClick()) {
                        // The content id comes from the model that was clicked, through
                        // model.item(), rather than from the loop variable, so it always matches
                        // the row the user tapped.
                        ARouter.getInstance().build("/web/thirdwebview")
                            .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                            .withString("EXTRA_CONTENT_ID", model.item().liveId)
                            .withInt("EXTRA_CONTENT_TYPE", 2)
                            .navigation(parentView.dataBinding.root.context)
                    }
                }
                .bindClick{ m, h, clickIt ->
                    val item = it

                    // These views are looked up again from the row root on every bind, so a
                    // recycled row always styles its own tag and play icon.
                    val ivLive = h.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_live)
                    val llTag = h.dataBinding.root.findViewById<LinearLayoutCompat>(R.id.ll_tag)
                    val ivTagPlay = h.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_tag_play)

                    // The placeholder shows while the picture loads and the error drawable
                    // replaces it on failure; the corner radius is 8dp turned into pixels for the
                    // current screen.
                    Glide.with(h.dataBinding.root.context)
                        .load(item.homePagePic)
                        .apply(
                            RequestOptions()
                                .error(R.drawable.pic_third_live_fail)
                                .placeholder(R.drawable.pic_third_live_loading)
                        )
                        .transform(RoundedCorners(AutoSizeUtils.dp2px(h.dataBinding.root.context, 8f)))
                        // the tag styling depends on whether the cover image loaded
                        .listener(object : RequestListener<Drawable> {
                            // Returning false leaves failure handling to Glide, so the error
                            // drawable is still set on the image after the tag is restyled.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                llTag.background = h.dataBinding.root.context.getDrawable(R.drawable.third_shape_bg_live_error_back)

                                ivTagPlay.background =h.dataBinding.root.context.getDrawable(R.drawable.icon_playvideo4)

                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {

                                // Returning false lets Glide put the loaded picture into the image
                                // view as usual; only the tag styling is done here.
                                llTag.background = h.dataBinding.root.context.getDrawable(R.drawable.third_shape_bg_live_back)

                                ivTagPlay.background = h.dataBinding.root.context.getDrawable(R.drawable.icon_playvideo3)

                                return false
                            }
                        })
                        .into(ivLive)
                }
                .addTo(this)
        }
    }
}
