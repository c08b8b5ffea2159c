package com.health.yanhe.third.controller

import a2.f_2
import a2.o_2
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.airbnb.epoxy.u_2
import com.bumptech.glide.load.engine.GlideException
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.ThirdClassDetailItem
import m4.p_2
import me.jessyan.autosize.utils.AutoSizeUtils
import models.ThirdClassItemBindingModel_
import models.ThirdClassRetryBindingModel_
import models.ThirdListEmptyBindingModel_
import app.epoxy.models.ThirdListLoadingModel_
import app.epoxy.models.ThirdListNoMoreDataBindingModel_
import app.util.Router
import app.helper.NumberUtils
import v4.d_2
import v4.e_2

class ThirdClassController :PagingDataEpoxyController<ThirdClassDetailItem>() {

    /**
     * It starts as o_2.c_2(false), so addModels adds no footer until the listener reports a state.
     */
    var state: o_2 = o_2.c_2(false)

    /**
     * The state is stored before requestModelBuild, so addModels reads the new value. For o_2.c_2,
     * a rebuild is only requested when its flag a is true.
     */
    val listener = { e: f_2 ->
        state = e.c
        when (state) {
            is o_2.a_2 -> {
                requestModelBuild()
            }
            is o_2.c_2 -> {
                if ((state as o_2.c_2).a) {
                    requestModelBuild()
                }
            }
            o_2.b_2 -> {
                requestModelBuild()
            }
        }
        g6.d_2.c("PagingData").a("state $e")
    }


    companion object {
        private fun bindItemImage(item: ThirdClassDetailItem, model: ThirdClassItemBindingModel_, binder: j_2.a_2, count: Int) {
            val ivVideo = binder.a.d_4.findViewById<AppCompatImageView>(R.id.iv_video)
            // The play icon is shown only when the cover loads and is hidden when it fails.
            val ivPlay= binder.a.d_4.findViewById<AppCompatImageView>(R.id.iv_play)
            val options = e_2()
                .e(R.drawable.pic_third_class_fail)
                .j(R.drawable.pic_third_class_loading)
            com.bumptech.glide.b_2
                .f(binder.a.d_4.context).g(item.horizontalPicUrl)
                .a(options)
                .s(p_2(AutoSizeUtils.dp2px(binder.a.d_4.context, 4f)), true)
                .A(object : d_2<Drawable> {
                    override fun b(e: GlideException?): Boolean {
                        ivPlay.visibility=View.GONE
                        return false
                    }

                    override fun a(resource: Drawable?): Boolean {
                        ivPlay.visibility=View.VISIBLE
                        return false
                    }
                })
                .z(ivVideo)
        }

        private fun openChapterDetail(model: ThirdClassItemBindingModel_, binder: j_2.a_2, v: View, i: Int) {
            if (NumberUtils.isFastClick()) return
            // Content type 1 marks a class chapter, while live broadcasts use 2.
            Router.build("/web/thirdwebview", "EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_CONTENT_ID", model.item.chapterId)
                .withInt("EXTRA_CONTENT_TYPE", 1)
                .navigation(binder.a.d_4.context)
        }

        fun onRetryClicked(controller: ThirdClassController, view: View) {
            // This asks the paging source to repeat the request that failed.
            controller.retry()
        }
        private fun bindRetryFooter(controller: ThirdClassController, model: ThirdClassRetryBindingModel_, binder: j_2.a_2, position: Int) {
            binder.a.d_4.setOnClickListener { onRetryClicked(controller, it) }
        }
    }

    /**
     * The listener is added on attach and removed on detach. This keeps it from being registered
     * twice or firing into a detached list.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        addLoadStateListener(listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        removeLoadStateListener(listener)
    }

    /**
     * Footers are appended after the paged models and chosen by the last state. They take span 2,
     * twice a normal item's span of 1, so they cover the width of two items.
     */
    override fun addModels(models: List<u_2<*>>) {
        super.addModels(models)
        when (state) {
            is o_2.a_2 -> {
                add(ThirdClassRetryBindingModel_()
                    .defaults()
                    .spanSizeOverride { _, _, _ -> 2 }
                    .withRetry { model, binder, position ->
                        bindRetryFooter(this, model, binder, position)
                    })
            }
            is o_2.c_2 -> {
                if ((state as o_2.c_2).a) {
                    // When o_2.c_2 has its flag set, an empty result shows the empty view.
                    // Otherwise it shows the no-more-data footer.
                    if (models.isEmpty()) {
                        add(ThirdListEmptyBindingModel_()
                            .defaults()
                            .spanSizeOverride { _, _, _ -> 2 })
                    } else {
                        add(ThirdListNoMoreDataBindingModel_()
                            .noMore()
                            .spanSizeOverride { _, _, _ -> 2 })
                    }
                }
            }
            o_2.b_2 -> {
                add(ThirdListLoadingModel_()
                    .withLoadingType()
                    .spanSizeOverride { _, _, _ -> 2 })
            }
        }
        g6.d_2.c("PagingData").a("models ${models.size}")
    }

    override fun buildItemModel(currentPosition: Int, item: ThirdClassDetailItem?): u_2<*> {
        // type 0 is a normal chapter item, and any other type becomes a full-width no-more-data
        // row.
        return if (item!!.type == 0) {
            //正常view
            ThirdClassItemBindingModel_()
                //itemView占1份
                .spanSizeOverride { _, _, _ -> 1 }
                .G(item.id)
                .item(item)
                .clickListener(WrappedEpoxyModelClickListener<ThirdClassItemBindingModel_, j_2.a_2> { model, binder, v, position ->
                    openChapterDetail(model, binder, v, position)
                })
                .visibilityStateChangedListener { model, binder, position ->
                    bindItemImage(item, model, binder, position)
                }
        } else {
            ThirdListNoMoreDataBindingModel_()
                .F("nomore")
                //itemView占2份
                .spanSizeOverride { _, _, _ -> 2 }
        }
    }

}
