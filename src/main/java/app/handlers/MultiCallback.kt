package app.handlers

import android.bluetooth.BluetoothManager
import android.content.Context
import android.database.Cursor
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.l_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.ble.debug.BleFormat
import app.ble.discovery.DiscoveredServices
import app.ble.gatt.GattNames
import app.ble.log.BleLog
import app.ble.session.GattSession
import app.chart.BarChartView
import app.chart.data.HeatDataPoint
import app.chart.day.DayChartAdapter
import app.databinding.CalendarMonthBinding
import app.databinding.MineVipBinding
import app.databinding.ShareDetailBindingBase
import app.databinding.SportWeekBinding
import app.databinding.StepDayBinding
import app.epoxy.models.BpMangerDataItem
import app.epoxy.models.BpMangerDataItemModel
import app.epoxy.models.MineVipItemVipContentBindingModel
import app.epoxy.models.ThirdInfoItemBindingModel
import app.epoxy.models.VipContentData
import app.helper.DensityUtils
import app.helper.NumberUtils
import app.logging.Logger
import app.phase.PhaseListener
import ck.g_2
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.util.ListenerSet
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.JsonParseException
import com.health.yanhe.adapter.HrvImageAdapter
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.bpmanger.control.BpMangerController
import com.health.yanhe.doctornew.R
import com.health.yanhe.heat.KcalDayFrag
import com.health.yanhe.login.SetSmsCodeActivity
import com.health.yanhe.mine.BindNewAccountCodeActivity
import com.health.yanhe.newbase.DialBaseNoTitleFragment
import com.health.yanhe.sport.SportWeekFrag
import com.health.yanhe.step.StepDayFrag
import com.health.yanhe.step.adapter.RvItemBinder
import com.health.yanhe.third.controller.ThirdInfoController
import com.health.yanhe.third.respond.ThirdInfoDetailItem
import com.health.yanhe.views.CodeEditText
import com.health.yanhe.vip.MineVipActivity
import com.health.yanhe.vip.controller.MineVipController
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.tencent.mars.xlog.Log
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.exception.NoDataExceptionException
import com.zhpan.idea.net.exception.ServerResponseException
import de.DateTimePicker2
import de.SinglePickerHolder
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.Collections
import jm.b0_2
import app.dispatch.e2_2
import app.dispatch.j1_2
import app.dispatch.x_2
import org.joda.time.DateTime
import org.json.JSONException
import app.camera.internal.r_2
import app.callbacks3.g0_2
import app.factory.a0_2

/**
 * One callback object for many listener types; [kind] selects which listener this instance acts as
 * and [handler] is the object it works on.
 */
class MultiCallback(
    @JvmField val handler: Any,
    @JvmField val kind: Int
) : g_2<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    l_2.j_2.c_2,
    ListenerSet.Event<AnalyticsListener>,
    ProgressiveMediaExtractor.Factory,
    DrmSessionManagerProvider,
    OnModelBoundListener<EpoxyModel<*>, Any?>,
    BarChartView.OnBarSelectListener,
    RvItemBinder.OnItemSelectListener,
    HrvImageAdapter.OnImageClickListener,
    CodeEditText.OnInputIncompleteListener,
    CodeEditText.OnInputCompleteListener,
    DayChartAdapter.OnItemSelectListener,
    ActivityResultCallback<ActivityResult>,
    NumberPicker.h_2,
    OnQueryDataResultListener<Any?>,
    a0_2.a_2 {

    override fun a() {
        if (kind == 21) {
            val variable = this.handler as DateTimePicker2
            variable.updateMonthRange()
            variable.updateDayRange()
            variable.updateTimeRange()
        } else {
            (handler as SinglePickerHolder<*>).refresh()
        }
    }

    /**
     * kind 0 maps a network failure to a toast reason; any other kind treats value by its own
     * type. HttpException is tested first, so an HTTP error status is always reported as a bad
     * network.
     */
    override fun accept(value: Any?) {
        if (kind == 0) {
            val handler = handler as BpMangerActivity1
            val arg = value as Throwable
            Log.e("Retrofit", arg.message)
            if (arg is HttpException) {
                handler.showExceptionToast(ResponseObserver.ExceptionReason.BAD_NETWORK)
            } else if (arg is ConnectException || arg is UnknownHostException) {
                handler.showExceptionToast(ResponseObserver.ExceptionReason.CONNECT_ERROR)
            } else if (arg is InterruptedIOException) {
                handler.showExceptionToast(ResponseObserver.ExceptionReason.CONNECT_TIMEOUT)
            } else if (arg is JsonParseException
                || arg is JSONException
                || arg is ParseException
            ) {

                handler.showExceptionToast(ResponseObserver.ExceptionReason.PARSE_ERROR)
            } else if (arg !is ServerResponseException
                && arg !is NoDataExceptionException
            ) {
                handler.showExceptionToast(ResponseObserver.ExceptionReason.UNKNOWN_ERROR)
            }
            (handler.getViewBinding() as CalendarMonthBinding).stateLayout.k(null)
        } else if (kind == 1) {
            val vipActivity = handler as MineVipActivity
            (vipActivity.getViewBinding() as MineVipBinding).stateLayout.k(null)
        } else if (kind == 2) {
            // kind 2 ticks every listener in the set, in the set's own iteration order.
            val variable = handler as Set<PhaseListener>
            for (listener in variable) {
                listener.onTick()
            }
        } else {
            // Any kind other than 0, 1 or 2 is taken as a GATT session with discovered services;
            // nothing is built or logged unless BleLog allows level 2.
            val session = handler as GattSession
            val discovered = value as DiscoveredServices
            val printer = session.printer
            val device = session.gatt.device
            if (BleLog.isLoggable(2)) {
                BleLog.info("Preparing services description")
                val builder = StringBuilder()
                builder.append("--------------- ====== Printing peripheral content ====== ---------------\n").append(
                    BleFormat.formatAddress(device.address)
                ).append('\n').append("PERIPHERAL NAME: ").append(device.name).append('\n').append(
                    "-------------------------------------------------------------------------"
                )
                for (gattService in discovered.services) {
                    builder.append('\n')
                    builder.append("\n")
                    // Service type 0x00 is printed as primary; every other value is printed as
                    // secondary.
                    builder.append(if (gattService.type == 0x00) "Primary Service" else "Secondary Service")
                    builder.append(" - ")
                    // nameOf returns null for an unlisted UUID, and that falls back to the
                    // "Unknown" label. The same holds for characteristics and descriptors.
                    builder.append(
                        GattNames.nameOf(gattService.uuid)?.let { GattNames.serviceNames[it] }
                            ?: "Unknown service"
                    )
                    builder.append(" (").append(BleFormat.shortUuid(gattService.uuid)).append(")\n")
                    builder.append("Instance ID: ").append(gattService.instanceId)
                    builder.append('\n').append("-> Characteristics:")
                    for (characteristic in gattService.characteristics) {
                        builder.append('\n').append('\t').append("* ")
                        builder.append(
                            GattNames.nameOf(characteristic.uuid)?.let { GattNames.characteristicNames[it] }
                                ?: "Unknown characteristic"
                        )
                        builder.append(" (").append(BleFormat.shortUuid(characteristic.uuid)).append(")")
                        builder.append('\n').append('\t').append("  ")
                        builder.append("Properties: ")
                            .append(printer.flags.describe(characteristic.properties))
                        // A characteristic with no descriptors gets no descriptor header at all.
                        if (!characteristic.descriptors.isEmpty()) {
                            builder.append('\n').append('\t').append("  ")
                            builder.append("-> Descriptors: ")
                            for (gattDescriptor in characteristic.descriptors) {
                                builder.append('\n').append('\t').append('\t')
                                builder.append("* ")
                                builder.append(
                                    GattNames.nameOf(gattDescriptor.uuid)?.let { GattNames.descriptorNames[it] }
                                        ?: "Unknown descriptor"
                                )
                                builder.append(" (").append(BleFormat.shortUuid(gattDescriptor.uuid))
                                    .append(")")
                            }
                        }
                    }
                }
                builder.append("\n--------------- ====== Finished peripheral content ====== ---------------")
                BleLog.info(builder.toString())
            }
        }
    }

    override fun c(imageReader: a0_2) {
        // kind 0: a null image is skipped. An IllegalStateException while acquiring is only
        // logged, so the listener keeps running.
        if (kind == 0) {
            val zslControl = handler as e2_2
            try {
                val image = imageReader.c()
                if (image != null) {
                    zslControl.c.b(image)
                }
            } catch (e: IllegalStateException) {
                g0_2.c(
                    "ZslControlImpl",
                    "Failed to acquire latest image IllegalStateException = " + e.message
                )
            }
        } else {
            val processor = handler as v.d_2
            val image = imageReader.h()!!
            u.c_2.l()
            // While processor.c is null the image is queued in processor.b; once c is set, each
            // image is passed straight to b.
            if (processor.c == null) {
                processor.b.add(image)
            } else {
                processor.b(image)
            }
        }
    }

    override fun invoke(var1: AnalyticsListener) {
        AnalyticsCollector.W(this.handler as AnalyticsListener.EventTime, var1)

    }

    override fun onModelBound(model: EpoxyModel<*>, boundObject: Any?, position: Int) {
        // kind 8 binds a blood-pressure item, 19 a third-party detail item, and any other kind a
        // VIP content item.
        if (this.kind == 8) {
            BpMangerController.onDataItemBound(
                this.handler as BpMangerDataItem,
                model as BpMangerDataItemModel,
                boundObject as DataBindingEpoxyModel.DataBindingHolder,
                position
            )
        } else if (this.kind == 19) {
            ThirdInfoController.onDetailItemBound(
                this.handler as ThirdInfoDetailItem,
                model as ThirdInfoItemBindingModel,
                boundObject as DataBindingEpoxyModel.DataBindingHolder,
                position
            )
        } else {
            MineVipController.onVipContentBound(
                this.handler as VipContentData,
                model as MineVipItemVipContentBindingModel,
                boundObject as DataBindingEpoxyModel.DataBindingHolder,
                position
            )
        }

    }

    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(handler as ExtractorsFactory)
    }

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return DashMediaSource.Factory.a(
            handler as DrmSessionManager,
            mediaItem
        )
    }

    override fun enableNext() {
        val var2 = handler as BindNewAccountCodeActivity
        var2.ivNext.setImageResource(R.drawable.btn_chevron_high)
        var2.ivNext.isClickable = true
    }

    override fun updateDayView(data: HeatDataPoint) {
        if (this.kind == 11) {
            val var2 = this.handler as KcalDayFrag
            (var2.binding as ShareDetailBindingBase).tvValue.text = "" + data.value
            // data.time is in seconds; DateTime needs milliseconds. For example, 3600 becomes
            // 3600000.
            val start = DateTime(data.time * 1000)
            val var4 = (var2.binding as ShareDetailBindingBase).layoutDate.tvDate
            // The label is start and start.z(1), each in hourFormat, joined by "-".
            val var5 = start.j(var2.hourFormat) + "-" + start.z(1).j(var2.hourFormat)
            var4.text = var5
        } else {
            if (this.kind == 17) {
                val var7 = this.handler as SportWeekFrag
                val var10000: yn.a_2 = DateTime(data.time * 1000)
                (var7.binding as SportWeekBinding).tvValue.text =
                    DensityUtils.format("" + NumberUtils.round(data.value / 1000.0))
                (var7.binding as SportWeekBinding).layoutDate.tvDate.text = var10000.j(var7.shortDatePattern)
            } else {
                val var10 = this.handler as StepDayFrag
                (var10.binding as StepDayBinding).tvValue.text = "" + data.value
                val start = DateTime(data.time * 1000)
                val var13 = (var10.binding as StepDayBinding).layoutDate.tvDate
                val var14 = start.j(var10.hourFormat) + "-" + start.z(1).j(var10.hourFormat)
                var13.text = var14
            }
        }

    }

    /**
     * The result code is only logged; the adapter's current state is what gets reported.
     */
    override fun onActivityResult(result: ActivityResult) {
        val variable = this.handler as DialBaseNoTitleFragment
        Logger.withTag("app_BaseActivity").log("launchBlue resultCode " + result)
        val activity = variable.activity as ComponentActivity
        // "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
        val bluetoothManager = activity.getSystemService("bluetooth") as BluetoothManager
        if (bluetoothManager.adapter.isEnabled) {
            Logger.withTag("app_BaseActivity").log("launch bleEnable")
        } else {
            Logger.withTag("app_BaseActivity").log("launch bleDisable")
        }
    }

    override fun disableNext() {
        val var2 = handler as SetSmsCodeActivity
        var2.ivNext.setImageResource(R.drawable.btn_chevron_nor)
        var2.ivNext.isClickable = false
    }

    override fun e(var1: l_2.i_2) {
        val variable = this.handler as a0.o_2
        // Below API 26 the update is dropped entirely. Each field is written under the lock on
        // variable.b, one at a time, so readers holding that lock never see a torn write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val var6 = var1.b
            synchronized(variable.b) {

                variable.c = var6

            }
            val var9 = var1.a
            synchronized(variable.b) {

                variable.d = var9

            }
        }

    }

    override fun onComplete(selectList: List<Any?>, items: Int, isSelectedFirst: Boolean) {
        // kind 23 comes from the preview screen; any other kind is the selector screen.
        if (this.kind == 23) {
            PicturePreviewActivity.Q(this.handler as PicturePreviewActivity, selectList, items, isSelectedFirst)
        } else {
            PictureSelectorActivity.Q(this.handler as PictureSelectorActivity, selectList, items, isSelectedFirst)
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The returned string is only the future's debug tag. Each branch stores or completes the
        // completer itself.
        if (this.kind == 0) {
            val variable = this.handler as x_2.a_2
            val captureSession = variable.a.h
            // An inactive session fails the future at once with OperationCanceledException, and no
            // request is sent.
            if (!captureSession.d) {
                completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
            } else {
                val aeBuilder = androidx.camera.core.impl.f_2.a_2()
                aeBuilder.c = captureSession.n_3
                aeBuilder.e = true
                val var3 = androidx.camera.core.impl.n_2.B()
                // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START. The request reuses the session's
                // template and is sent as a single-element list.
                var3.E(n.a_2.A(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1)

                aeBuilder.d(n.a_2(androidx.camera.core.impl.o_2.A(var3)))
                // The completer is finished by the j1_2 callback when this capture reports back,
                // not here.
                aeBuilder.b(j1_2(completer))
                captureSession.a.w(Collections.singletonList(aeBuilder.g()))
            }

            // Set in both branches, including when the session was inactive.
            variable.b.b = true
            return "AePreCapture"
        } else if (this.kind == 1) {
            val variable = this.handler as r_2
            variable.d = completer as CallbackToFutureAdapter.Completer<Void>
            return "WaitForRepeatingRequestStart[" + variable + "]"
        } else if (this.kind == 3) {
            val surface = this.handler as DeferrableSurface
            // The completer is stored under surface.a, the same lock used by other code that reads
            // d.
            synchronized(surface.a) { surface.d = completer as CallbackToFutureAdapter.Completer<Void> }
            return "DeferrableSurface-termination(" + surface + ")"
        } else {
            val future = this.handler as ListenableFuture<Any?>
            z.e_2.h(
                false,
                future,
                completer,
                b0_2.L()
            )
            return "nonCancellationPropagating[" + future + "]"
        }

    }

}
