/*
 * Shows one day of breathing readings for the chosen date. onCreate reads a stored timestamp from
 * the arguments and puts the view model in day mode. Calendar picks and the controller's day-step
 * lambdas change the date. loadData turns the selected date into a range in seconds, fills the
 * view model with that range's aggregates and readings, and the Epoxy controller built from the
 * view model renders them. onResult shares a rendered bitmap labelled with the state's date.
 */
package com.health.yanhe.breath

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import app.net.DaoManager
import app.util2.AppUtils
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.App
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.share.ShareHelper
import databinding.CommonTimeSelect2Binding
import health.BreathBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import org.joda.time.DateTime
import kotlin.math.roundToInt
import app.calendar.CalendarSelectListener3
import com.haibin.calendarview.Calendar

/** The breathing day page: the day's readings, its lowest and highest, read from the local database. */
class BreathDayFrag : BaseHealthDataDayFragment(), CalendarSelectListener3 {

    /**
     * selectedDate is set before loadData runs, because loadData dereferences it with !! and would
     * throw on null.
     */
    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.timeInMillis)
        viewModel.updateDataTime(selectedDate!!)
        loadData()
    }

    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments; getLong yields 0 when the "breath"
        // key is missing.
        val arguments = arguments!!
        storedTimestamp = arguments.getLong("breath")
        viewModel.updateDataType(HealthDataType.day)
        applyStoredDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    private fun initObserver() {
        // Each enabled value the helper reports is forwarded to the view model, and the work is
        // tied to the fragment's lifecycleScope.
        HeartHelper.observeDeviceSupport(lifecycleScope) { enabled -> viewModel.updateDeviceSupport(enabled) }
    }

    /**
     * The two trailing lambdas step the selected day back and forward by one via addDays.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        breathModels(this, viewModel, state, HealthDataType.day, getString(R.string.today_content), { addDays(-1) }, { addDays(1) })
    }

    override fun loadData() {
        val day = selectedDate!!.withTimeAtStartOfDay()
        // Range bounds are in seconds: the day's first millisecond and its last (23:59:59.999) are
        // divided by 1000, so a plain day spans start to start + 86399.
        val start = day.millis / 1000
        val end = day.millisOfDay().withMaximumValue().millis / 1000
        lifecycleScope.launchWhenCreated {
            val vip = VipDataHelper.needVipLimit()
            viewModel.updateVipLimit(vip)
            Logger3.tag(TAG).log("updateVipLimit $vip")
            val dao = AppDatabase.breathDao()
            val userId = DaoManager.userId
            val list = withContext(Dispatchers.IO) {
                // An empty range gives null aggregates, which become 0; present values round to
                // the nearest whole number, so 15.5 becomes 16.
                val min = dao.getMinBreath(userId, start, end)?.roundToInt() ?: 0
                val max = dao.getMaxBreath(userId, start, end)?.roundToInt() ?: 0
                val average = dao.getAvgBreath(userId, start, end)?.roundToInt() ?: 0
                viewModel.updateAvgData(max, min, average)
                // Each reading sits at its second of the day.
                dao.getBreathList(userId, start, end).map {
                    // For a reading at start + 3600 the offset is 3600, the one-hour mark; the
                    // difference is narrowed to Int.
                    BreathBean(HealthDataType.day, it.id, it.dayTimestamp, (it.dayTimestamp - start).toInt(), it.breath)
                }
            }
            // The latest reading is selected; with none, the day's start.
            val last = list.lastOrNull()
            viewModel.updateXtime(last?.dayTimestamp ?: start)
            // The selection and the list are set after the IO block returns, back on the
            // coroutine's original context.
            viewModel.updateCurrentSelectData(last)
            viewModel.updateDataList(list)
        }
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postRunnable {
            withState(viewModel) { state ->
                val bitmap = runCatching { shareBitmap }.getOrNull()
                if (bitmap != null) {
                    ShareHelper.shareFromFragment(
                        this, state.formatDateLabel(), state.formatDateLabel(), bitmap, shareContentBinding, shareAppBinding
                    )
                } else {
                    Logger3.tag(TAG).log("share bitmap null")
                }
            }
        }
    }

    override fun onDateChanged(now: DateTime?) {
        // A null date falls back to the current time.
        viewModel.updateDataTime(now ?: DateTime())
    }

    companion object {
        /** The page with [args]: the time (seconds, 0 = now), "server" and the followed "userId". */
        fun getinstance(args: Bundle) = BreathDayFrag().apply { arguments = args }
    }
}
