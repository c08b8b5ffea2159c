/*
 * Implements many library and app callbacks in one class, each of which casts the stored target to
 * the type it needs. Only g, onHeatDataPoint and onModelBound branch on kind; the rest ignore it.
 * Chart callbacks write the selected value and its time label into the target fragment's binding.
 * Picker callbacks push the new value into the target activity. The library factory and event
 * callbacks hand the target and their arguments to a library routine. A target of the wrong type
 * throws ClassCastException when the callback fires.
 */
package app.dispatch

import android.location.LocationManager
import android.view.Display
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.epoxy.models.FragmentHomeItemServerModel_
import app.epoxy.models.RetryFooterModel
import app.home.model.FreeVipItem
import app.pressure.PressureDayFragment
import chart.ChartHelper
import chartdata.HeatDataPoint
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.health.yanhe.bloodoxygen.BoWeekFrag
import com.health.yanhe.family.controller.FamilyWarnHistoryListController
import com.health.yanhe.goal.FamilyGoalHeartActivity
import com.health.yanhe.goal.GoalStepActivity
import com.health.yanhe.heat.FamilyKcalDayFrag
import com.health.yanhe.newbase.DialBaseNoTitleFragment
import com.health.yanhe.pressure.train.PressureTrainActivity
import com.health.yanhe.step.FamilyStepDayFrag
import com.health.yanhe.step.StepMonthFrag
import com.health.yanhe.step.adapter.RvItemBinder
import com.health.yanhe.third.controller.ThirdHomeControllernew
import com.health.yanhenew.databinding.FragmentBoWeekBinding
import com.health.yanhenew.databinding.FragmentFamilyKcalDayBinding
import com.health.yanhenew.databinding.FragmentFamilyStepDayBinding
import app.databinding.FragmentPressureDayBinding
import app.databinding.StepMonthBinding
import com.loper7.date_time_picker.number_picker.NumberPicker
import de.DateTimePicker2
import logging.Logger3
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.joda.time.DateTime
import oxygenchart.OxygenRange
import oxygenchart.OxygenWeekChart
import pressurechart.PressureBar
import pressurechart.PressureDayChart
import java.util.concurrent.atomic.AtomicReference

// One shared implementation of several callbacks; [kind] selects the branch where a method serves more than one.
class SwitchListener(
    val target: Any,
    val kind: Int,
) :
    CallbackToFutureAdapter.Resolver<Void>,
    ListenerSet.Event<Any?>,
    DrmSessionManagerProvider,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    OxygenWeekChart.OnDataChangedListener,
    OnModelBoundListener<EpoxyModel<Any>, Any>,
    NumberPickerView.d_2,
    RvItemBinder.OnItemSelectedListener,
    ChartHelper.Listener,
    ActivityResultCallback<Any?>,
    PressureDayChart.OnDataChangedListener,
    NumberPicker.h_2,
    EventListener.Factory {
    /**
     * The target must be a DateTimePicker2; the ranges are updated before the time is emitted.
     */
    override fun a() {
        target as DateTimePicker2
        target.updatePickerRanges()
        target.emitTime()
    }

    /**
     * Shows one percentage when low equals high and a range otherwise, e.g. 97 and 97 give "97%"
     * while 95 and 98 give "95%-98%". refTime is in seconds, so it is scaled to milliseconds for
     * DateTime. A null binding throws NullPointerException.
     */
    override fun onDataChanged(rateDate: OxygenRange) {
        target as BoWeekFrag
        (target.binding!! as FragmentBoWeekBinding).tvValue.text =
            if (rateDate.low == rateDate.high) "${rateDate.high}%" else "${rateDate.low}%-${rateDate.high}%"
        val beginDate = DateTime(rateDate.refTime * 1000L)
        (target.binding!! as FragmentBoWeekBinding).layoutDate.tvDate.text = beginDate.toString(target.df)
    }

    /**
     * The result is only logged. The real check is whether the GPS provider is now enabled, read
     * through the host activity's LocationManager. target.activity must be a ComponentActivity.
     */
    override fun onActivityResult(result: Any?) {
        target as DialBaseNoTitleFragment
        result as ActivityResult?
        val locationManager = (target.activity as ComponentActivity).getSystemService("location") as LocationManager
        if (locationManager.isProviderEnabled("gps")) {
            Logger3.tag("app_BaseActivity").log("launch gpsEnable ")
        } else {
            Logger3.tag("app_BaseActivity").log("launch gpsDisable")
        }
        Logger3.tag("app_BaseActivity").log("launchGps resultCode $result")
    }

    /**
     * Unlike the other chart callbacks, a null binding skips the update instead of throwing.
     */
    override fun onPressureUpdated(pressureData: PressureBar) {
        target as PressureDayFragment
        val binding = target.binding as FragmentPressureDayBinding?
        if(binding != null) {
            // Shows "diff-avg" only when the two differ and avg is non-zero, e.g. diff 30 and avg
            // 45 give "30-45", while avg 0 gives just "30".
            binding.tvValue.text =
                if (pressureData.diff != pressureData.avg && pressureData.avg != 0) "${pressureData.diff}-${pressureData.avg}" else "${pressureData.diff}"
            val low = DateTime(pressureData.timestamp * 1000L)
            val high = low.z(1)
            binding.layoutDate.tvDate.text = low.toString("HH:mm") + "-" + high.toString("HH:mm")
        }
    }

    /**
     * The picker and oldVal are unused. Kind 8 stores the heart goal, kind 9 the step goal, and
     * any other kind passes the value to the pressure-training view model.
     */
    override fun g(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        when(kind){
            8->{
                target as FamilyGoalHeartActivity
                target.goal = newVal
            }
            9->{
                target as GoalStepActivity
                target.goal = newVal
                // The step count is derived from the picker index, e.g. newVal 5 gives 5 * 1000 +
                // 1000 = 6000 steps.
                target.updateGoalSteps(newVal * 1000 + 1000)
            }
            else->{
                target as PressureTrainActivity
                target.viewModel.onValueSelected(newVal)
            }
        }

    }

    /**
     * Kinds 10 and 15 fill a daily fragment with the value and a "start-end" label built from the
     * timestamp and low.z(1). Any other kind fills StepMonthFrag with a single date. Timestamps
     * are in seconds, and a null binding throws NullPointerException.
     */
    override fun onHeatDataPoint(rateDate: HeatDataPoint) {
        when(kind){
            10->{
                target as FamilyKcalDayFrag
                (target.binding!! as FragmentFamilyKcalDayBinding).tvValue.text =
                    "${rateDate.data}"
                val low = DateTime(rateDate.timestamp * 1000L)
                val high = low.z(1)
                (target.binding!! as FragmentFamilyKcalDayBinding).layoutDate.tvDate.text =
                    low.toString(target.df) + "-" + high.toString(target.df)
            }
            15->{
                target as FamilyStepDayFrag
                (target.binding!! as FragmentFamilyStepDayBinding).tvValue.text =
                    "${rateDate.data}"

                val low = DateTime(rateDate.timestamp * 1000L)
                val high = low.z(1)
                (target.binding!! as FragmentFamilyStepDayBinding).layoutDate.tvDate.text =
                    low.toString(target.df) + "-" + high.toString(target.df)
            }
            else->{
                target as StepMonthFrag
                (target.binding!! as StepMonthBinding).tvValue.text = "${rateDate.data}"
                val beginDate = DateTime(rateDate.timestamp * 1000L)
                (target.binding!! as StepMonthBinding).layoutDate.tvDate.text = beginDate.toString(target.df)
            }
        }
    }
    /**
     * Ignores call-specific state apart from passing the call on; the target must be an OkHttp
     * EventListener.
     */
    override fun create(call: Call): EventListener {
        return Util.b(target as EventListener, call)
    }

    /**
     * The target must be a RandomTrackSelection.Factory, which is passed together with the
     * definition.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * The media item is forwarded along with the target, which must be a DrmSessionManager.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return ProgressiveMediaSource.Factory.c(target as DrmSessionManager, mediaItem)
    }

    /**
     * Kind 7 binds a retry footer with the target as its FamilyWarnHistoryListController. Every
     * other kind binds a banner item with the target as a FreeVipItem.
     */
    override fun onModelBound(model: EpoxyModel<Any>,
        boundObject: Any, position: Int) {
        when(kind){
            7->{
                FamilyWarnHistoryListController.bindRetryFooter(target as FamilyWarnHistoryListController, model as RetryFooterModel, boundObject as DataBindingEpoxyModel.DataBindingHolder, position)
            }
            else->{
                ThirdHomeControllernew.bindBannerItem(target as FreeVipItem, model as FragmentHomeItemServerModel_, boundObject as DataBindingEpoxyModel.DataBindingHolder, position)
            }
        }
    }

    /**
     * Storing the completer lets whoever holds the AtomicReference complete or fail the future
     * later. The returned string is only the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        @Suppress("UNCHECKED_CAST")
        val captureConfig = target as AtomicReference<CallbackToFutureAdapter.Completer<Void>>
        captureConfig.set(completer)
        return "startRecording"
    }

    /**
     * Invoked by ListenerSet once per registered listener, each time with the same event time held
     * in target.
     */
    override fun invoke(eventListener: Any?) {
        AnalyticsCollector.i(target as AnalyticsListener.EventTime,eventListener as AnalyticsListener)
    }

    /**
     * Passes the new default display, which may be null, to the VideoFrameReleaseHelper held in
     * target.
     */
    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper,defaultDisplay)
    }
}
