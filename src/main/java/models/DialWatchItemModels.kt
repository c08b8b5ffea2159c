package models

import android.view.View
import app.epoxy.models.DialWatchItemBindingModel
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelClickListener
import com.health.yanhe.room.database.WatchDailInfo

/** The dial row's Kotlin builder, as the Epoxy processor writes it for the dial pages. */
fun ModelCollector.dialWatchItem(init: DialWatchItemBindingModel.() -> Unit) = add(DialWatchItemBindingModel().apply(init))

fun DialWatchItemBindingModel.item(item: WatchDailInfo) = setItem(item)

fun DialWatchItemBindingModel.spanCallback(callback: EpoxyModel.SpanSizeOverrideCallback) = setSpanSizeOverride(callback)

/** A tap on the row reaches [listener] with the model bound at that moment. */
fun DialWatchItemBindingModel.clickListener(listener: OnModelClickListener<DialWatchItemBindingModel, DataBindingHolder>) =
    setClickListener(OnModelBoundListener<DialWatchItemBindingModel, DataBindingHolder> { model, holder, position ->
        holder.dataBinding.root.setOnClickListener { view: View -> listener.onClick(model, holder, view, position) }
    })
