/*
 * Turns paged class items into grid rows and adds one footer after them that follows the append
 * load state: a retry row on error, a loading row while loading, and an empty view or a
 * no-more-data row once pagination ends. A load-state listener, registered only while the
 * controller is attached to a RecyclerView, stores the append state and requests a rebuild.
 * addModels reads that stored state to choose the footer. Item rows load their image when their
 * visibility changes and open a chapter through the web view route on click.
 */
package com.health.yanhe.third.controller

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.load.engine.GlideException
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.ThirdClassDetailItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import me.jessyan.autosize.utils.AutoSizeUtils
import logging.Logger3
import models.ThirdClassItemBindingModel_
import models.ThirdClassRetryBindingModel_
import models.ThirdListEmptyBindingModel_
import app.epoxy.models.ThirdListLoadingModel_
import app.epoxy.models.ThirdListNoMoreDataBindingModel_
import app.util.Router
import app.helper.NumberUtils
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

class ThirdClassController :PagingDataEpoxyController<ThirdClassDetailItem>() {

    /**
     * It starts as NotLoading(false), so addModels adds no footer until the listener reports a state.
     */
    var state: LoadState = LoadState.NotLoading(false)

    /**
     * The state is stored before requestModelBuild, so addModels reads the new value. For NotLoading,
     * a rebuild is only requested when endOfPaginationReached is true.
     */
    val listener = { loadStates: CombinedLoadStates ->
        state = loadStates.append
        when (state) {
            is LoadState.Error -> {
                // An error rebuilds the models so that the retry footer replaces whatever footer
                // was showing.
                requestModelBuild()
            }
            is LoadState.NotLoading -> {
                // NotLoading without the end flag requests no rebuild here; the stored state is
                // read on the next build that the paged data triggers, and it adds no footer.
                if ((state as LoadState.NotLoading).endOfPaginationReached) {
                    requestModelBuild()
                }
            }
            LoadState.Loading -> {
                // Loading rebuilds the models to show the loading footer.
                requestModelBuild()
            }
        }
        Logger3.tag("PagingData").log("state $loadStates")
    }


    companion object {
        /**
         * This is called from the visibility listener, so the image request can run more than once
         * per row as its visibility changes; count carries the position.
         */
        private fun bindItemImage(item: ThirdClassDetailItem, model: ThirdClassItemBindingModel_, binder: DataBindingEpoxyModel.DataBindingHolder, count: Int) {
            val ivVideo = binder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_video)
            val ivPlay= binder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_play)
            val options = RequestOptions()
                .error(R.drawable.pic_third_class_fail)
                .placeholder(R.drawable.pic_third_class_loading)
            // The corner radius here is 4dp, half of what the live rows use.
            Glide
                .with(binder.dataBinding.root.context).load(item.horizontalPicUrl)
                .apply(options)
                .transform(RoundedCorners(AutoSizeUtils.dp2px(binder.dataBinding.root.context, 4f)))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // A missing cover hides the play icon; a later successful load shows it
                        // again.
                        ivPlay.visibility=View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        ivPlay.visibility=View.VISIBLE
                        return false
                    }
                })
                .into(ivVideo)
        }

        /**
         * Rapid repeat taps are ignored; otherwise the route opens the chapter id with content
         * type 1.
         */
        private fun openChapterDetail(model: ThirdClassItemBindingModel_, binder: DataBindingEpoxyModel.DataBindingHolder, view: View, position: Int) {
            if (NumberUtils.isFastClick()) return
            Router.build("/web/thirdwebview", "EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_CONTENT_ID", model.item.chapterId)
                .withInt("EXTRA_CONTENT_TYPE", 1)
                .navigation(binder.dataBinding.root.context)
        }

        fun onRetryClicked(controller: ThirdClassController, view: View) {
            // The retry goes to the paging data, whose next append states reach the listener and
            // rebuild the footer.
            controller.retry()
        }
        private fun bindRetryFooter(controller: ThirdClassController, model: ThirdClassRetryBindingModel_, binder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
            // The whole retry row is clickable, not only a control inside it.
            binder.dataBinding.root.setOnClickListener { onRetryClicked(controller, it) }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The listener is a stored val, so the same instance passed here can be removed in
        // onDetachedFromRecyclerView; a fresh lambda there would not match it.
        addLoadStateListener(listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        removeLoadStateListener(listener)
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        // The paged item models are added first, so the footer added below always ends up last.
        super.addModels(models)
        when (state) {
            is LoadState.Error -> {
                // A span size of 2 against the items' 1 makes each footer twice an item's width,
                // which is a full row in a two-column grid.
                add(ThirdClassRetryBindingModel_()
                    .defaults()
                    .spanSizeOverride { _, _, _ -> 2 }
                    .withRetry { model, binder, position ->
                        bindRetryFooter(this, model, binder, position)
                    })
            }
            is LoadState.NotLoading -> {
                // models counts every row built from paged items, including rows for items whose
                // type is not 0, so the empty view appears only when there are zero rows of any
                // kind. For example, 20 rows produce the no-more-data footer instead.
                if ((state as LoadState.NotLoading).endOfPaginationReached) {
                    // When NotLoading has its flag set, an empty result shows the empty view.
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
            // On the first build the state is still NotLoading(false), so no footer appears until
            // the listener reports a state.
            LoadState.Loading -> {
                add(ThirdListLoadingModel_()
                    .withLoadingType()
                    .spanSizeOverride { _, _, _ -> 2 })
            }
        }
        Logger3.tag("PagingData").log("models ${models.size}")
    }

    /**
     * Items of type 0 become clickable grid cells of span 1; any other type becomes a full-width
     * no-more-data row.
     */
    override fun buildItemModel(currentPosition: Int, item: ThirdClassDetailItem?): EpoxyModel<*> {
        return if (item!!.type == 0) {
            //正常view
            ThirdClassItemBindingModel_()
                //itemView占1份
                .spanSizeOverride { _, _, _ -> 1 }
                .id(item.id)
                .item(item)
                .clickListener(WrappedEpoxyModelClickListener(OnModelClickListener<ThirdClassItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> { model, binder, view, position ->
                    openChapterDetail(model, binder, view, position)
                }))
                .visibilityStateChangedListener { model, binder, position ->
                    bindItemImage(item, model, binder, position)
                }
        } else {
            // The fixed id "nomore" keeps Epoxy ids unique only while a list holds at most one
            // such item.
            ThirdListNoMoreDataBindingModel_()
                .id("nomore")
                //itemView占2份
                .spanSizeOverride { _, _, _ -> 2 }
        }
    }

}
