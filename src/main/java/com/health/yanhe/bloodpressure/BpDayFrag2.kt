/*
 * Shows one day of blood pressure readings. A picked calendar date or the previous/next-day
 * buttons change the selected day, and loadData turns that day into a range of epoch seconds and
 * reads the stored readings in it. The readings are then pushed into the fragment's view model as
 * chart points, averages, a has-more flag and the selected reading, and the Epoxy controller
 * builds the page from that state. onCreate must run first, as it sets the day type and the start
 * date from the "bp" argument. A change of the shared blood pressure standard restyles the loaded
 * readings without a new query.
 */
package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarSelectListener3
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.helper.HealthViewModel2
import app.net.DaoManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.BaseHealthDataDayFragment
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
import logging.Logger3
import org.joda.time.DateTime

class BpDayFrag2 : BaseHealthDataDayFragment(), CalendarSelectListener3 {
    /**
     * Scoped to this fragment, so it holds only this day page's state.
     */
    val viewModel: BpDataDetailViewModel by fragmentViewModel()

    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        // left is back one day and right is forward one day.
        bpModels(this, viewModel, state, getString(R.string.today_content), { addDays(-1) }, { addDays(1) })
    }

    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            // query range of the selected day, in seconds
            val startTime = selectedDate!!.withTimeAtStartOfDay().millis / 1000
            val endTime = selectedDate!!.millisOfDay().withMaximumValue().millis / 1000
            // The VIP limit goes into the view model before loadDataFor sets the readings, since
            // both run in order in this coroutine.
            val vipLimit = VipDataHelper.checkBpVipLimit()
            if (vipLimit) {
                viewModel.setVipLimit(true)
                Logger3.withTag(TAG).log("updateVipLimit ture")
            } else {
                Logger3.withTag(TAG).log("updateVipLimit false")
                viewModel.setVipLimit(false)
            }
            loadDataFor(startTime, endTime)
        }
    }

    private fun loadDataFor(startTime: Long, endTime: Long) {
        val listData = DaoManager.queryRange(
            BloodPressure::class.java,
            BloodPressureDao.Properties.DayTimestamp,
            BloodPressureDao.Properties.Type,
            BloodPressureDao.Properties.UserId,
            startTime, endTime
        )

        val list = mutableListOf<VBloodPressure>()

        listData.forEach {
            list.add(
                VBloodPressure(
                    HealthDataType.day,
                    it.id,
                    it.highPressure,
                    it.lowPressure,
                    it.pulse,
                    it.dayTimestamp,
                    // the day chart places a reading at its second of the day
                    index = DateTime(it.dayTimestamp * 1000).secondOfDay
                )
            )
        }

        if (list.isNotEmpty()) {
            // Averages are rounded half up: highs of 120 and 131 give 125.5, which rounds to 126.
            val himAvg = Math.round(list.sumBy { it.highPressure } / list.size.toFloat())
            val lowAvg = Math.round(list.sumBy { it.lowPressure } / list.size.toFloat())
            val validePM = list.filter { it.pulse != 0 }
            // Zero pulses add nothing to the sum and are also left out of the count, so pulses of
            // 70, 0 and 80 give 150 / 2 = 75. If every pulse is zero, 0 / 0f is NaN, and
            // Math.round returns 0.
            val pulseAvg = Math.round(list.sumBy { it.pulse } / validePM.size.toFloat())

            viewModel.setAverage(himAvg, lowAvg, pulseAvg)
        } else {
            viewModel.setAverage(0, 0, 0)
        }

        // More than 10 readings marks the day as having more.
        viewModel.setHasMore(list.size > 10)

        viewModel.setChartData(list)
        // the latest reading of the day is selected
        viewModel.setSelectBp(list.lastOrNull())
    }

    override fun onDateChanged(date: DateTime?) {
        // A null date falls back to the current time.
        viewModel.setCurrentTime(date ?: DateTime())
    }

    override fun onDateSelected(calendar: Calendar) {
        // selectedDate is set before loadData, which reads it to build the query range.
        selectedDate = DateTime(calendar.timeInMillis)
        viewModel.setCurrentTime(selectedDate!!)
        loadData()
    }

    companion object {
        /** A page of BPActivity: bp is the day (seconds) it opens on, server and userId the followed member. */
        fun newInstance(bp: Long, fromServer: Boolean, userId: Long) = BpDayFrag2().apply {
            arguments = Bundle().apply {
                putLong("bp", bp)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // State is read inside the posted runnable. runCatching turns a failing shareBitmap into
        // null, which is logged instead of shared.
        postRunnable {
            withState(viewModel) { state ->
                val bitmap = runCatching { shareBitmap }.getOrNull()
                if (bitmap != null) {
                    ShareHelper.shareFromFragment(
                        this,
                        state.nowText,
                        state.selectTimeText,
                        bitmap,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    Logger3.withTag(TAG).log("share bitmap null")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setDataType(HealthDataType.day)
        // This throws when the fragment has no arguments; newInstance always sets them.
        storedTimestamp = arguments!!.getLong("bp")
        applyStoredDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // distinctUntilChanged skips repeated values, so readings are only restyled when the
        // standard really changes. The observer is bound to the view's lifecycle.
        HealthViewModel2.getInstance().bp_standard.distinctUntilChanged().observe(viewLifecycleOwner) { value ->
            withState(viewModel) { state ->
                // Before the first load there is nothing to copy (and an empty copy would replace
                // the readings a load has just queued).
                if (state.chartData.isEmpty()) return@withState
                val list = ArrayList<VBloodPressure>()
                for (pressure in state.chartData) {
                    // copy keeps every field of the reading and swaps only bpType.
                    list.add(pressure.copy(bpType = value))
                }
                viewModel.setChartData(list)
            }
        }
    }
}
