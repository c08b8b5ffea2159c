/*
 * Shows one year of blood pressure as twelve monthly bars plus a yearly average, all held in the
 * fragment's MvRx view model. onCreate sets the year data type and range; loadData reads the
 * stored readings for that range and pushes the averages, the month list, the has-more flag and
 * the selected bar into the view model. createController rebuilds the chart from each new state
 * and hands taps to the small action classes. Picking a date reloads from that date, while a
 * change of the shared bp standard re-tags the chart entries already loaded.
 */
package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.lifecycle.distinctUntilChanged
import app.helper.HealthViewModel2
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarSelectListener3
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.net.DaoManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.BaseHealthDataYearFragment
import com.health.yanhe.bloodpressure.activity.BpDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import kotlinx.coroutines.coroutineScope
import logging.Logger3 as Logger
import org.joda.time.DateTime
import kotlin.jvm.internal.Ref

class BpYearFrag2 : BaseHealthDataYearFragment(), CalendarSelectListener3 {

    val viewModel: BpDataDetailViewModel by fragmentViewModel()

    override fun onDateSelected(calendar: Calendar) {
        currentDate = DateTime(calendar.timeInMillis)
        // the year of the picked date becomes the shown one
        baseDate = currentDate
        // The offset is cleared and the range recomputed before loadData, because loadData reads
        // the year range fields.
        yearOffset = 0
        updateYearRange()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the state already says year before the controller or the first load run.
        viewModel.setDataType(HealthDataType.year)
        updateYearRange()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Repeated values of the same standard are dropped by distinctUntilChanged, and the
        // observer ends with the view's lifecycle.
        HealthViewModel2.getInstance().bp_standard.distinctUntilChanged().observe(viewLifecycleOwner) { standard ->
            // Before the first load there is nothing to copy (and an empty copy would replace the
            // months a load has just queued).
            withState(viewModel) { state ->
                if (state.chartData.isNotEmpty()) ApplyPressureValue(this, Ref.ObjectRef<Int>().also { it.element = standard })(state)
            }
        }
    }

    /**
     * A null selection is ignored. Both toggle actions invert isExpanded from the state passed in
     * at this build.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        bpModels(
            this, viewModel, state, getString(R.string.year_content), ShiftYearBackAction(this@BpYearFrag2), ShiftYearForwardAction(this@BpYearFrag2),
            select = { if (it != null) SelectBpItemAction(this@BpYearFrag2)(it) },
            toggle = if (state.isExpanded) ToggleHoldPrimaryAction(this@BpYearFrag2, state) else ToggleHoldSecondaryAction(this@BpYearFrag2, state),
            openAbout = OpenWebViewAction(this@BpYearFrag2)
        )
    }

    override fun loadData() {
        // The body waits until the fragment is at least created.
        lifecycleScope.launchWhenCreated {
            val listYear = ArrayList<VBloodPressure>()
            // start is the first day of yearStart's month and end is the last day of yearEnd's
            // month; both are turned into whole-day bounds in seconds below.
            val start = DateTime(yearStart).dayOfMonth().withMinimumValue()
            val end = DateTime(yearEnd).dayOfMonth().withMaximumValue()
            val startYear = start.withTimeAtStartOfDay().millis / 1000
            val endYear = end.millisOfDay().withMaximumValue().millis / 1000
            // monthEnd is the last day of the first month, the base for each month's upper bound
            // in the loop.
            val monthEnd = DateTime(yearStart).dayOfMonth().withMaximumValue()

            // The flag is stored either way, and the readings are still queried when the limit
            // applies.
            val vipLimit = VipDataHelper.checkBpVipLimit()
            if (vipLimit){
                viewModel.setVipLimit(true)
                Logger.withTag(TAG).log("updateVipLimit ture")
            }else{
                Logger.withTag(TAG).log("updateVipLimit false")
                viewModel.setVipLimit(false)
            }

            //获取每月的数据
            coroutineScope {
                val listyearData = DaoManager.queryRange(
                    BloodPressure::class.java,
                    BloodPressureDao.Properties.DayTimestamp,
                    BloodPressureDao.Properties.Type,
                    BloodPressureDao.Properties.UserId,
                    startYear, endYear,
                )

                //计算年的平均值
                if (listyearData.isNotEmpty()){
                    // Math.round on the float mean rounds halves up: highs 120 and 131 give 251 /
                    // 2 = 125.5, stored as 126.
                    val bph = Math.round(listyearData.sumBy { it.highPressure}.toFloat()/listyearData.size)
                    val bpl = Math.round(listyearData.sumBy { it.lowPressure}.toFloat()/listyearData.size)
                    val validPul = listyearData.filter { it.pulse!=0 }
                    // Zero pulses add nothing to the sum and are left out of the divisor: pulses
                    // 70, 0 and 80 give 150 / 2 = 75. With no nonzero pulse the value is 0.
                    val bpp = if (validPul.isEmpty()) 0 else Math.round(listyearData.sumBy { it.pulse}.toFloat()/validPul.size)
                    viewModel.setAverage(bph,bpl,bpp)
                }else{
                    // Zeros are stored so an earlier year's average does not stay shown.
                    viewModel.setAverage(0,0,0)
                }

                //计算显示的数据
                for (i in 0 until 12){
                    // start.plusMonths(i) stays on day 1. The upper bound takes the month maximum
                    // again after plusMonths, because a 30th shifted one month stays on the 30th
                    // of a 31-day month.
                    val starSecond = start.plusMonths(i).withTimeAtStartOfDay().millis / 1000
                    val endSecond = monthEnd.plusMonths(i).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000
                    val listMonth = DaoManager.queryRange(
                        BloodPressure::class.java,
                        BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.Type,
                        BloodPressureDao.Properties.UserId,
                        starSecond, endSecond,
                    )
                    // Each month adds one entry, so the list always has twelve entries with index
                    // and id 0 to 11.
                    if (listMonth.isNotEmpty()){
                        val avgHighP = Math.round(listMonth.sumBy { it.highPressure }.toFloat() / listMonth.size)
                        val avgLowP = Math.round(listMonth.sumBy { it.lowPressure }.toFloat() / listMonth.size)
                        val validPul = listMonth.filter { it.pulse != 0 }
                        val avgPulse = if (validPul.isEmpty()) 0 else Math.round(listMonth.sumBy { it.pulse }.toFloat() / validPul.size)
                        listYear.add(VBloodPressure(HealthDataType.year, i.toLong(), avgHighP, avgLowP, avgPulse, starSecond, index = i))
                    } else{
                        // An empty month still takes its slot as a hold entry with only its start
                        // second set.
                        listYear.add(VBloodPressure(HealthDataType.year, i.toLong(), dayTimestamp = starSecond, index = i, isHold = true))
                    }
                }
            }

            // True only when 11 or 12 months have data.
            viewModel.setHasMore(listYear.filter { it.isHold.not() }.size>10)
            viewModel.setChartData(listYear)
            // Selects the latest month with data, or null when the year is empty.
            viewModel.setSelectBp(listYear.filter {
                !it.isHold
            }.lastOrNull())
        }
    }

    override fun onYearChanged(time: DateTime) {
        // Forwards the base class's year change to the view model.
        viewModel.setCurrentTime(time)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // 分享
        postToRecyclerView {
            // State is read when the posted block runs, not when onResult is called.
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        this,
                        state.nowText,
                        state.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    Logger.withTag(TAG).log("share bitmap null")
                }
            }
        }
    }

    companion object {
        /** A page of BPActivity: bp is the day (seconds) it opens on, server and userId the followed member. */
        fun newInstance(bp: Long, fromServer: Boolean, userId: Long) = BpYearFrag2().apply {
            // Keys are plain strings, so any reader must use the same spellings.
            arguments = Bundle().apply {
                putLong("bp", bp)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }
}
