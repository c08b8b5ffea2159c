/*
 * A single shared object that serves as several callbacks at once. It is an RxJava error consumer
 * that reports BLE state errors and an Epoxy bind/unbind listener for switch rows and watch-dial
 * images. It is also a span-size override and a captcha failure listener that turns the failure
 * JSON into a MessageEvent on the EventBus. It keeps no state, so one instance can be registered
 * in all these places. The paint helpers set one property on the given Paint.
 */
package app.gartaro.ota

import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.functions.Consumer
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelUnboundListener
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.bumptech.glide.Glide
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.CaptChaFail
import app.databinding.SportSwitchConfigItemBinding
import app.util.MiscHelpers
import app.family.ImageUrlCacheKey
import app.helper.GsonHolder
import app.epoxy.models.DeviceDetailTopModel
import events.EventBus
import app.dispatch.MessageEvent
import logging.Logger3

object OtaUtils : OnModelUnboundListener<EpoxyModel<*>, DataBindingEpoxyModel.DataBindingHolder>, Consumer<Any?>,
        EpoxyModel.SpanSizeOverrideCallback, OnModelBoundListener<EpoxyModel<*>, DataBindingEpoxyModel.DataBindingHolder>,
        AlicomCaptcha4Client.OnFailureListener{
    override fun accept(t: Any?) {
        // Only Throwable values may arrive here. Any other value, null included, makes this cast
        // throw.
        val throwable: Throwable = t as Throwable
        MiscHelpers.reportError(
                "ble StateObservable error ",
                throwable,
                Logger3.tag("yhe_BleCompat")
        )
    }

    /**
     * The holder must hold a SportSwitchConfigItemBinding. Removing the listener stops a recycled
     * row from firing the old handler when its checked state is set again on rebind.
     */
    override fun onModelUnbound(model: EpoxyModel<*>, holder: DataBindingEpoxyModel.DataBindingHolder) {
        (holder.dataBinding as SportSwitchConfigItemBinding).switchButton.setOnCheckedChangeListener(null)
    }

    override fun onModelBound(model: EpoxyModel<*>, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // Bound models must be DeviceDetailTopModel, and their layout must contain iv_watch_dial.
        val dialModel = model as DeviceDetailTopModel
        val view = holder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_watch_dial)
        // A non-empty url is loaded through ImageUrlCacheKey. An empty url shows the clock_default
        // drawable instead.
        if (dialModel.item.url.isNotEmpty()) {
            Glide.with(holder.dataBinding.root.context)
                .load(ImageUrlCacheKey(dialModel.item.url))
                .into(view)
        } else {
            Glide.with(holder.dataBinding.root.context)
                .load(R.drawable.clock_default)
                .into(view)
        }
    }

    override fun onFailure(error: String?) {
        try {
            // error is expected to be CaptChaFail JSON. A parse failure is logged, and no event is
            // posted.
            val captFailureData: CaptChaFail =
                GsonHolder.gson.fromJson(error, CaptChaFail::class.java)
            val msg = captFailureData.msg

            // The message text from the parsed failure travels with the event. The code 18 is
            // passed as given.
            EventBus.post(MessageEvent(msg, 18))

        } catch (e: Throwable) {
            Logger3.tag("captFailureListener").log("CaptCha gson fail ${e.message}")
        }
        // The raw error string is logged on every call, whether parsing succeeded or not.
        Logger3.tag("captFailureListener").log("CaptCha fail $error")
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // Every item takes a span of 1, whatever the span count or position.
        return 1
    }

    /** Sets [paint]'s style and stroke width (the charts' dots and lines). */
    @JvmStatic
    fun setStrokePaint(paint: android.graphics.Paint, style: android.graphics.Paint.Style, width: Float) {
        paint.style = style
        paint.strokeWidth = width
    }

    /** Sets the colour [colorRes] on [paint]; returns a new paint (the home heart chart's chain). */
    fun setPaintColor(context: android.content.Context, colorRes: Int, paint: android.graphics.Paint): android.graphics.Paint {
        // Only the colour of the given paint changes. The Paint returned is a separate, fresh
        // object.
        paint.color = androidx.core.content.ContextCompat.getColor(context, colorRes)
        return android.graphics.Paint()
    }

    /** Sets [style] on [paint]; returns a new paint with [flags]. */
    fun stylePaint(paint: android.graphics.Paint, style: android.graphics.Paint.Style, flags: Int): android.graphics.Paint {
        paint.style = style
        return android.graphics.Paint(flags)
    }
}
