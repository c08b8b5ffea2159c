/*
 * Shows one day of stress data. Each load queries the chosen day as 24 hourly second ranges, and
 * the epoxy controller builds its rows from the view model state through stressModels. onCreate
 * puts the view model in day mode and reads the start time from the arguments. Picking a calendar
 * date sets selectedDate and the view model's date, then reloads. onDateChanged only updates the
 * view model. Sharing runs in a posted runnable and reads the current state for the time label.
 */
package com.health.yanhe.pressure2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.ValueUnitModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.share.ShareHelper
import logging.Logger3
import org.joda.time.DateTime
import kotlin.math.roundToInt
import app.calendar.CalendarSelectListener3
import com.haibin.calendarview.Calendar

/** The stress day page: the day's hourly averages, its lowest and highest, read from the local database. */
class PressureDayFrag : BaseHealthDataDayFragment(), CalendarSelectListener3 {

    /**
     * selectedDate has to be set before loadData, because loadData dereferences it with !!.
     */
    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.timeInMillis)
        viewModel.setDate(selectedDate!!)
        loadData()
    }

    val viewModel: PressureDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, so build it through newInstance.
        val arguments = arguments!!
        storedTimestamp = arguments.getLong("breath")
        viewModel.setDataType(HealthDataType.day)
        applyStoredDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    private fun initObserver() {
        PressureHelper.startPressureSupportObserver(this) { enabled -> viewModel.setSupport(enabled) }
    }

    /**
     * The two lambdas passed last move the page one day back and one day forward.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        stressModels(this, viewModel, state, HealthDataType.day, getString(R.string.today_content), { addDays(-1) }, { addDays(1) })
    }

    override fun loadData() {
        val day = selectedDate!!.withTimeAtStartOfDay()
        // The day bounds are in seconds. For a midnight start S, the range is S to S+86399, hour 0
        // is (S, S+3599) and hour 23 is (S+82800, S+86399).
        loadStress(this, viewModel, HealthDataType.day, TAG, day.millis / 1000, day.millisOfDay().withMaximumValue().millis / 1000,
            (0..23).map { day.plusHours(it).millis / 1000 to day.plusHours(it + 1).millis / 1000 - 1 })
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postRunnable {
            withState(viewModel) { state ->
                val bitmap = runCatching { shareBitmap }.getOrNull()
                if (bitmap != null) {
                    ShareHelper.shareFromFragment(
                        this, state.getTimeLabel(), state.getTimeLabel(), bitmap, shareContentBinding, shareAppBinding
                    )
                } else {
                    Logger3.tag(TAG).log("share bitmap null")
                }
            }
        }
    }

    override fun onDateChanged(now: DateTime?) {
        // A null date falls back to the current time.
        viewModel.setDate(now ?: DateTime())
    }

    companion object {
        /** The page at [time] (seconds, 0 = now), of the signed-in user or of a followed one. */
        fun newInstance(time: Long, fromServer: Boolean, followUserId: Long) = PressureDayFrag().apply {
            arguments = Bundle().apply {
                // This key must match the getLong read in onCreate.
                putLong("breath", time)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        }
    }
}
