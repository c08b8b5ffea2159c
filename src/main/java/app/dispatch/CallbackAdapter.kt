package app.dispatch

import android.bluetooth.BluetoothManager
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentKcalMonthBinding
import app.databinding.FragmentSleepWeekBinding
import app.databinding.FragmentStepWeekBinding
import app.databinding.FragmentThirdBinding
import app.epoxy.models.BpStandardEpoxyModel
import app.epoxy.models.RetryFooterModel
import app.epoxy.models.VipCallbacks
import app.epoxy.models.VipCardModel
import ble.callback.SingleHeatHandler
import camera.CaptureAction
import capture.CaptureTask
import cards.SortItem
import chartdata.HeatDataPoint
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelClickListener
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.health.yanhe.base.activity.OTARVBaseActivity
import com.health.yanhe.bloodpressure.control.BPStandardListController
import com.health.yanhe.heat.KcalMonthFrag
import com.health.yanhe.mine.ChangePwdVerifiActivity
import com.health.yanhe.module.response.FreeVipCardRespond
import com.health.yanhe.module.response.VipCardAndFree
import com.health.yanhe.module.response.VipCardListRespond
import com.health.yanhe.module.response.VipFreeItem
import com.health.yanhe.newbase.BaseNoTitleFragment
import com.health.yanhe.sleep.SleepWeekFrag
import com.health.yanhe.step.StepWeekFrag
import com.health.yanhe.step.adapter.RvItemBinder.ItemBinder
import com.health.yanhe.third.ThirdFragment1
import com.health.yanhe.third.controller.ThirdClassController
import com.health.yanhe.user.UserHelper
import com.health.yanhe.views.CodeEditText.ClickListener
import com.health.yanhe.vip.VipOrderActivity
import com.health.yanhe.vip.controller.OnLineAskController
import com.health.yanhe.weight.FamilyWeightActivity
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity
import com.luck.picture.lib.adapter.PictureWeChatPreviewGalleryAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.zhpan.idea.net.module.BasicResponse
import de.DateTimePicker2
import event.StatusEvent
import functions.ResultCombiner
import app.helper.DurationSpanUtils
import app.helper.GsonHolder
import inputmethod.CommitContentListener
import inputmethod.InputContentWrapper
import logging.Logger3
import messaging.EventHub
import org.greenrobot.greendao.async.AsyncOperation
import org.greenrobot.greendao.async.AsyncOperationListener
import org.joda.time.DateTime
import refreshlistener.PullRefreshListener
import refreshview.RefreshView
import sleepchart.DayStats
import sleepchart.SleepChartAdapter
import strings.StringUtils
import threads.ThreadHelper
import viewcompat.ContentPayload
import viewcompat.ViewContent

/**
 * Shared callback holder: [tag] selects which behaviour runs for the given [target].
 */
class CallbackAdapter(val target: Any?, val tag: Int) : CallbackToFutureAdapter.Resolver<Any?>,
    CommitContentListener, BinarySearchSeeker.SeekTimestampConverter, ActivityResultCallback<Any?>,
    PullRefreshListener, OnModelBoundListener<EpoxyModel<*>, Any?>, ItemBinder, ClickListener,
    SleepChartAdapter.DataListener, SwipeRefreshLayout.OnRefreshListener, OnModelClickListener<EpoxyModel<*>, Any?>,
    ResultCombiner<Any?, Any?, Any?>, NumberPicker.h_2, OnQueryDataResultListener<LocalMedia>,
    PictureWeChatPreviewGalleryAdapter.OnItemClickListener, AsyncOperationListener {

    override fun a() {
        (target as DateTimePicker2).emitTime()
    }

    /**
     * The returned string only labels the future for debugging; the future completes through the
     * completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Any tag other than 0 takes the capture-task path, so a mismatched target fails with
        // ClassCastException instead of being ignored.
        when (tag) {
            0 -> {
                (target as CaptureAction).cameraControl.torchControl.enableTorch(completer, true)
                return "TorchOn"
            }
            else -> {
                val task = target as CaptureTask
                task.executor.execute(FamilyAuthHost(task, completer, 7))
                return "addCaptureRequestOptions"
            }
        }
    }

    override fun apply(p0: Any?, p1: Any?): Any {
        val activity = target as VipOrderActivity
        val cards = p0 as BasicResponse
        val freeVip = p1 as BasicResponse
        val list = ArrayList<SortItem>()
        val list1 = ArrayList<VipFreeItem>()
        // Only card ids 1 and 2 are kept, in response order; other ids are dropped. When data is
        // null, neither the success nor the error branch runs.
        if (cards.data != null && cards.isSuccess) {
            for (item in GsonHolder.gson.fromJson(cards.data, VipCardListRespond::class.java).list) {
                if (item.id == 2) {
                    activity.priceTextCard2 = item.priceText
                    list.add(SortItem(2, item.name, item.price, item.priceText, 8))
                }
                if (item.id == 1) {
                    activity.priceTextCard1 = item.priceText
                    list.add(SortItem(1, item.name, item.price, item.priceText, 8))
                }
            }
        }
        if (cards.data != null && cards.iserr()) {
            val msg = cards.msg
            StringUtils.showMessage(msg, "cards.msg", msg, 18)
        }
        // If both responses fail, the result still holds two empty lists, never null.
        if (freeVip.data != null && freeVip.isSuccess) {
            val respond = activity.gson.fromJson(freeVip.data, FreeVipCardRespond::class.java) as FreeVipCardRespond
            Logger3.tag("devtestvip").log(respond.toString())
            if (!respond.list.isEmpty()) {
                list1.addAll(respond.list)
            }
        }
        if (freeVip.data != null && freeVip.iserr()) {
            val msg = freeVip.msg
            StringUtils.showMessage(msg, "freeVip.msg", msg, 18)
        }
        return VipCardAndFree(list, list1)
    }

    override fun onRefresh() {
        when (tag) {
            13 -> {
                with(target as ThirdFragment1) {
                    // A logged-out refresh must stop the spinner itself, because nothing is
                    // fetched that could end it.
                    if (UserHelper.isLoggedIn()) {
                        fetchData()
                    } else {
                        binding?.refreshLayout?.isRefreshing = false
                    }
                }
            }
            else -> {
                val activity = target as FamilyWeightActivity
                activity.loadWeightRecords()
            }
        }
    }

    /**
     * At runtime only the Function0 type is checked; a target that is not a no-argument function
     * throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onRefresh(p0: RefreshView) {
        val action = target as () -> Unit
        action.invoke()
    }

    /**
     * The result code is only logged. The enabled and disabled log lines come from the adapter's
     * current state.
     */
    override fun onActivityResult(p0: Any?) {
        when (tag) {
            5 -> {
                val activity = target as OTARVBaseActivity
                val result = p0 as ActivityResult
                Logger3.tag("app_BaseActivity").log("launchBlue resultCode " + result)
                val systemService = activity.getSystemService("bluetooth")
                if ((systemService as BluetoothManager).adapter.isEnabled) {
                    Logger3.tag("app_BaseActivity").log("launch bleEnable")
                } else {
                    Logger3.tag("app_BaseActivity").log("launch bleDisable")
                }
            }
            else -> {
                val fragment = target as BaseNoTitleFragment
                val result = p0 as ActivityResult
                Logger3.tag("app_BaseActivity").log("launchBlue resultCode " + result)
                // The fragment must be attached; a null activity fails this cast.
                val systemService = (fragment.activity as ComponentActivity).getSystemService("bluetooth")
                if ((systemService as BluetoothManager).adapter.isEnabled) {
                    Logger3.tag("app_BaseActivity").log("launch bleEnable")
                } else {
                    Logger3.tag("app_BaseActivity").log("launch bleDisable")
                }
            }
        }
    }

    override fun onDataChanged(p0: DayStats?) {
        // Requires a non-null binding and a non-null p0; either being null throws here.
        val fragment = target as SleepWeekFrag
        (fragment.binding!! as FragmentSleepWeekBinding).tvTotal.text =
            DurationSpanUtils.getAvailableDurationSpan(fragment.context, p0!!.data.total)
        // The timestamp is in seconds, and Joda's DateTime takes milliseconds: 1,700,000,000
        // becomes 1,700,000,000,000.
        val time = DateTime(p0.data.dayTimestamp * 1000)
        (fragment.binding!! as FragmentSleepWeekBinding).layoutDate.tvDate.text = time.toString(fragment.datePattern)
    }

    /**
     * Seeking is driven by sample numbers, so each microsecond target is mapped through the stream
     * metadata.
     */
    override fun timeUsToTargetTime(p0: Long): Long = (target as FlacStreamMetadata).getSampleNumber(p0)

    override fun commitContent(p0: InputContentWrapper, p1: Int, p2: Bundle?): Boolean {
        val view = target as View
        val i = Build.VERSION.SDK_INT
        var extras: Bundle? = p2
        // flag 1: the IME asks for read permission on the content URI
        if (i >= 25 && (p1 and 1) != 0) {
            // Without read permission the content cannot be inserted, so a failed request aborts
            // with false before any payload is built.
            try {
                p0.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = p0.impl.getInputContentInfo() as InputContentInfo
            // The caller's bundle is copied rather than changed, so the added content-info entry
            // stays out of the bundle the IME passed in.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val data = ClipData(p0.impl.description, ClipData.Item(p0.impl.getContentUri()))
        // Builder choice depends only on SDK 31; both builders receive the same clip, link URI and
        // extras.
        val builder: ContentPayload.Builder = if (i >= 31) {
            ContentPayload.Api31Builder(data, 2)
        } else {
            ContentPayload.LegacyBuilder(data, 2)
        }
        builder.setLinkUri(p0.impl.getLinkUri())
        builder.setExtras(extras)
        // The view reports success only when it hands back nothing of the payload, so a partly
        // consumed payload also returns false.
        return ViewContent.performReceiveContent(view, builder.build()) == null
    }

    override fun onFinish() = (target as ChangePwdVerifiActivity).run {
        ivNext.setImageResource(com.health.yanhe.doctornew.R.drawable.btn_chevron_high)
        ivNext.isClickable = true
    }

    override fun onHeatData(p0: HeatDataPoint?) {
        when (tag) {
            8 -> {
                val fragment = target as KcalMonthFrag
                (fragment.binding!! as FragmentKcalMonthBinding).tvTotal.text = "" + p0!!.value
                // Seconds are converted to milliseconds for DateTime, as in the sleep view.
                val time = DateTime(p0.timestamp * 1000)
                (fragment.binding!! as FragmentKcalMonthBinding).layoutDate.tvDate.text = time.toString(fragment.monthPattern)
            }
            else -> {
                val fragment = target as StepWeekFrag
                (fragment.binding!! as FragmentStepWeekBinding).tvTotal.text = "" + p0!!.value
                val time = DateTime(p0.timestamp * 1000)
                (fragment.binding!! as FragmentStepWeekBinding).layoutDate.tvDate.text = time.toString(fragment.datePattern)
            }
        }
    }

    override fun onAsyncOperationCompleted(p0: AsyncOperation?) {
        val handler = target as SingleHeatHandler
        // The status event is posted before the follow-up runnable is queued.
        EventHub.getDefault().post(StatusEvent<Any?>(11, null))
        ThreadHelper.post(ListenerRunnable(handler, 13))
    }

    /**
     * Tag 14 binds the retry footer; every other tag is treated as a VIP card binding.
     */
    override fun onModelBound(p0: EpoxyModel<*>, p1: Any?, p2: Int) {
        when (tag) {
            14 -> ThirdClassController.bindRetryFooter(
                target as ThirdClassController,
                p0 as RetryFooterModel,
                p1 as DataBindingEpoxyModel.DataBindingHolder,
                p2
            )
            else -> OnLineAskController.bindVipCard(
                target as VipCallbacks,
                p0 as VipCardModel,
                p1 as DataBindingEpoxyModel.DataBindingHolder,
                p2
            )
        }
    }

    override fun onClick(p0: EpoxyModel<*>, p1: Any?, p2: View, p3: Int) {
        BPStandardListController.handleStandardClick(
            target as BPStandardListController,
            p0 as BpStandardEpoxyModel,
            p1 as DataBindingEpoxyModel.DataBindingHolder,
            p2,
            p3
        )
    }

    override fun onComplete(p0: MutableList<LocalMedia>?, p1: Int, p2: Boolean) {
        // Tag 19 routes to the preview activity; any other tag assumes a selector activity target.
        when (tag) {
            19 -> PicturePreviewActivity.S(target as PicturePreviewActivity, p0, p1, p2)
            else -> PictureSelectorActivity.T(target as PictureSelectorActivity, p0, p1, p2)
        }
    }

    override fun onItemClick(p0: Int, p1: LocalMedia, p2: View) {
        PictureSelectorPreviewWeChatStyleActivity.T(target as PictureSelectorPreviewWeChatStyleActivity, p0, p1, p2)
    }
}
