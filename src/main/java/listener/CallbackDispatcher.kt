/*
 * Routes callbacks from many unrelated listener interfaces to a single target object, casting
 * target to whatever type each callback needs. An instance is therefore usable only for the
 * callbacks that match its target, and any other call fails with a ClassCastException. Where one
 * interface method serves several targets, kind chooses the branch: 10 in onActivityResult, 0 in
 * attachCompleter, 7 in h and 14 in n, with every other value taking the else branch. Neither
 * target nor kind changes after construction, and no other state is kept.
 */
package listener

import android.bluetooth.BluetoothManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.helper.GsonHolder
import app.pressure.PressureWeekFragment
import ble.BleScanDevice
import chart.PressureCallback
import chart.PressureChartBinder
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.airbnb.epoxy.z0_2
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.family.controller.MsgHistoryController
import com.health.yanhe.goal.FamilyGoalBpActivity
import com.health.yanhe.heat.KcalWeekFrag
import com.health.yanhe.module.response.BpTaskListRespond
import com.health.yanhe.module.response.BpTaskRespond
import com.health.yanhe.module.response.BpTaskZip
import com.health.yanhe.newbase.HomeHealthBaseNoTitleFragment
import com.health.yanhe.step.adapter.RvItemBinder
import com.health.yanhe.third.controller.LastLiveControllernew
import com.health.yanhe.third.respond.LastTenLiveRespondItem
import com.health.yanhe.weight.WeightActivity
import com.health.yanhe.weight.controller.WeightHistoryController
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.dornemex.yanheble.BaseActivity
import com.dornemex.yanheble.sytatia.control.DeviceListController
import com.zhpan.idea.net.module.BasicResponse
import databinding.KcalWeekBinding
import databinding.PressureWeekBinding
import epoxymodels.DeviceItemModel
import epoxymodels.LastLiveItemModel
import epoxymodels.MsgHistoryItemModel
import epoxymodels.WeightHistoryItemModel
import functions.BiFunction
import kcal.HeatDataPoint
import log.Logger3
import org.joda.time.DateTime
import de.DateTimePicker2
import record.PressureRecord
import support.ResponseParser
import support.YuvToJpegProcessor

/**
 * 按 kind 把各类回调转交给 target 上对应的处理逻辑。
 */
public class CallbackDispatcher(
    private val target: Any,
    private val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>, RequirementsWatcher.Listener, CacheWriter.ProgressListener,
    ProgressiveMediaExtractor.Factory, BiFunction<Any, Any, Any>, x0_2, NumberPickerView.d_2,
    RvItemBinder.Callback, ActivityResultCallback<Any?>, PressureChartBinder.Listener, SwipeRefreshLayout.h_2, z0_2,
    nd.a_2.a_3, NumberPicker.h_2, OnQueryDataResultListener<Any?> {

    /**
     * Refreshes the picker's value before notifying, so whatever is notified sees the updated
     * value.
     */
    override fun a() {
        val picker = target as DateTimePicker2
        picker.updateValue()
        picker.notifyValueChanged()
    }

    /**
     * Merges two responses into one BpTaskZip and handles each half on its own. A part whose
     * response failed or carried null data is left unset after iserr is called on it, so the
     * returned zip is never null but may be partly empty.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val activity = target as BpMangerActivity1
        val response = t1 as BasicResponse
        val response1 = t2 as BasicResponse
        val zip = BpTaskZip()
        if (response.isSuccess && response.data != null) {
            // The task is parsed through ResponseParser with the shared Gson, while the task list
            // below is decoded with the activity's own Gson.
            zip.bpTaskRespond = ResponseParser.parse(response, GsonHolder.gson, BpTaskRespond::class.java) as BpTaskRespond
        } else {
            response.iserr()
        }
        if (response1.isSuccess && response1.data != null) {
            val respond = activity.gson.fromJson(response1.data, BpTaskListRespond::class.java)
            Logger3.getLogger(activity.logTag).log(respond.toString())
            // Clears earlier events first, so a repeated call replaces the list instead of
            // appending to it.
            activity.taskEvents.clear()
            for (info in respond.lists) {
                // day holds seconds and is scaled to milliseconds, so 86400 becomes 86400000. The
                // flag is true only when both sleep and wakeup are non-zero.
                activity.addTaskEvent(DateTime(info.day.toInt() * 1000L), info.sleep != 0 && info.wakeup != 0, info)
            }
            zip.bpTaskListRespond = respond
        } else {
            response1.iserr()
        }
        return zip
    }

    override fun b() {
        val activity = target as WeightActivity
        activity.loadWeightData()
    }

    /**
     * Shows the view held in j when isVisible and sets its selection from b(). It hides that view
     * only when b() returns false. An already visible view is left alone on show, a hidden one is
     * left alone on hide, and nothing happens when j is null.
     */
    override fun c(isVisible: Boolean) {
        val self = target as com.king.camera.scan.a_2
        val flashButton = self.j
        if (flashButton == null) return
        if (isVisible) {
            if (flashButton.visibility != View.VISIBLE) {
                self.j!!.visibility = View.VISIBLE
                self.j!!.isSelected = self.b()
            }
        } else {
            if (flashButton.visibility == View.VISIBLE && !self.b()) {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                self.j!!.visibility = View.INVISIBLE
                self.j!!.isSelected = false
            }
        }
    }

    /**
     * Logs whether Bluetooth is enabled once the launched activity returns; the result itself is
     * only written to the log.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            10 -> {
                // kind 10 reaches the Bluetooth service through the fragment's host activity and
                // throws a NullPointerException if the fragment has no activity or the service is
                // missing.
                val fragment = target as HomeHealthBaseNoTitleFragment
                val result1 = result as ActivityResult
                Logger3.getLogger("yhe_BaseActivity").log("launchBlue resultCode $result1")
                val activity = fragment.activity ?: throw NullPointerException("null cannot be cast to non-null type androidx.activity.ComponentActivity")
                val bluetoothManager = activity.getSystemService("bluetooth") ?: throw NullPointerException("null cannot be cast to non-null type android.bluetooth.BluetoothManager")
                val defaultAdapter = (bluetoothManager as BluetoothManager).adapter

                if (defaultAdapter.isEnabled) {
                    Logger3.getLogger("yhe_BaseActivity").log("launch bleEnable")
                } else {
                    Logger3.getLogger("yhe_BaseActivity").log("launch bleDisable")
                }
            }
            else -> {
                // Other kinds use the BaseActivity directly and report the state through its own
                // logging methods.
                val activity = target as BaseActivity
                val result1 = result as ActivityResult
                Logger3.getLogger("yhe_BaseActivity").log("launchBlue resultCode $result1")
                val bluetoothManager = activity.getSystemService("bluetooth") ?: throw NullPointerException("null cannot be cast to non-null type android.bluetooth.BluetoothManager")
                val defaultAdapter = (bluetoothManager as BluetoothManager).adapter

                if (defaultAdapter.isEnabled) {
                    activity.logBleEnable()
                } else {
                    activity.logBleDisable()
                }
            }
        }
    }

    /**
     * Shows the selected reading and its date, then marks that record as selected in the
     * controller's list.
     */
    override fun onSelected(point: PressureCallback) {
        val fragment = target as PressureWeekFragment
        (fragment.binding!! as PressureWeekBinding).valueText.text =
            if (point.high != point.low && point.low != 0) {
                "${point.high}-${point.low}"
            } else {
                // Used when high equals low or low is zero: high 120 with low 80 shows "120-80",
                // while high 120 with low 0 shows "120".
                point.high.toString()
            }
        // time is in seconds, and DateTime expects milliseconds.
        val dateTime = DateTime(point.time * 1000)
        (fragment.binding!! as PressureWeekBinding).dateBar.dateText.text = dateTime.j(fragment.dateFormat)
        // Copies the current items with only the record whose id equals point.id selected, which
        // clears any earlier selection. With no current data, an empty list is set.
        val records = ArrayList<PressureRecord>()
        val oldItems = fragment.controller().currentData as List<PressureRecord>?
        if (oldItems != null) {
            for (oldItem in oldItems) {
                records.add(oldItem.copy(selected = oldItem.id.toInt() == point.id))
            }
        }
        fragment.controller().setData(records)
    }

    /**
     * Stores newVal before recomputing the goal; oldVal is not used.
     */
    override fun g(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        val activity = target as FamilyGoalBpActivity
        activity.pickedValue = newVal
        activity.updateGoal(activity, activity.highValue(), activity.lowValue())
    }

    /**
     * Hands the completer to the target and returns a string that serves as the future's debug
     * tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                (target as CaptureCompleter).completer = completer
                return "CaptureCompleteFuture"
            }
            else -> {
                val self = target as YuvToJpegProcessor
                // The completer is stored under the processor's lock, so the write is ordered with
                // other code that synchronizes on the same lock.
                synchronized(self.lock) {
                    self.closeCompleter = completer
                    return "YuvToJpegProcessor-close"
                }
            }
        }
    }

    /**
     * Shows the selected point's value and its date, converting the timestamp from seconds to
     * milliseconds.
     */
    override fun onItemSelected(point: HeatDataPoint) {
        val fragment = target as KcalWeekFrag
        (fragment.binding!! as KcalWeekBinding).valueText.text = "" + point.value
        val dateTime = DateTime(point.time * 1000)
        (fragment.binding!! as KcalWeekBinding).dateBar.dateText.text = dateTime.j(fragment.dateFormat)
    }

    /**
     * Builds the extractor from the target, which must be an ExtractorsFactory.
     */
    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.b(target as ExtractorsFactory)
    }

    /**
     * kind 7 forwards bound message-history items. Any other kind forwards last-live items and
     * expects a LastTenLiveRespondItem as target.
     */
    override fun h(model: u_2, boundObject: Any, position: Int) {
        when (kind) {
            7 -> MsgHistoryController.onMsgItemBound(target as MsgHistoryController, model as MsgHistoryItemModel, boundObject as j_2.a_2, position)
            else -> LastLiveControllernew.onLiveItemBound(target as LastTenLiveRespondItem, model as LastLiveItemModel, boundObject as j_2.a_2, position)
        }
    }

    /**
     * kind 14 forwards weight-history item clicks. Any other kind treats target as a BleScanDevice
     * for device-list clicks.
     */
    override fun n(model: u_2, boundObject: Any, view: View, position: Int) {
        when (kind) {
            14 -> WeightHistoryController.onHistoryItemClick(target as WeightHistoryController, model as WeightHistoryItemModel, boundObject as j_2.a_2, view, position)
            else -> DeviceListController.onDeviceItemClick(target as BleScanDevice, model as DeviceItemModel, boundObject as j_2.a_2, view, position)
        }
    }

    /**
     * This and the remaining callbacks pass their arguments unchanged to static helpers, with the
     * cast target as the first argument.
     */
    override fun onComplete(list: MutableList<Any?>?, page: Int, hasMore: Boolean) {
        PictureSelectorActivity.W(target as PictureSelectorActivity, list, page, hasMore)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, stateChanges: Int) {
        DownloadManager.a(target as DownloadManager, requirementsWatcher, stateChanges)
    }
}
