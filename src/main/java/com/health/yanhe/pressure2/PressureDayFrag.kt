package com.health.yanhe.pressure2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import health.PressureBean
import app.calendar.CalendarSelectListener3
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.user.UserHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import global.AppGlobals
import group.emptyGroup
import kotlinx.coroutines.coroutineScope
import log.Logger
import app.epoxy.models.BpCardModel
import models.DividerModel
import app.epoxy.models.FooterModel
import app.epoxy.models.PressureDataCharDspItemModel
import app.epoxy.models.ValueUnitModel
import org.joda.time.DateTime
import timeselect.createTimeSelectModel
import widget.ValueUnitText
import kotlin.math.roundToInt

class PressureDayFrag : BaseHealthDataDayFragment(), CalendarSelectListener3 {

    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.timeInMillis)
        // The view model's date is set before loadData, which reads selectedDate for its time
        // ranges.
        viewModel.setDate(selectedDate)
        loadData()
    }

    val viewModel: PressureDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment has no arguments. A missing "breath" key reads as 0.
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
        PressureHelper.startPressureSupportObserver(this) { enabled -> viewModel.setPressureSupport(enabled) }
    }

    override fun epoxyController(): BaseEpoxyController = buildController(viewModel) { state ->

        val timeSelect = createTimeSelectModel()
        timeSelect.nowText(state.nowText)
        timeSelect.timeSelectState(state.timeSelectState)
        timeSelect.selectTimeText(state.selectTimeText)
        timeSelect.onDateStep({ changeDate(-1) }, { changeDate(1) })
        add(timeSelect)

        val shareGroup = emptyGroup("gp_share", R.layout.common_group_share)
        shareGroup.onClick { _, _, _, _ ->
            ShareHelper.dummy(this@PressureDayFrag)
        }

        val valueUnitModel = ValueUnitModel()
        // A null selection means nothing is picked yet. An empty bucket shows its own value text
        // without a level label.
        val valueUnit = state.selectedPressure.let {
            if (it == null) ValueUnitText(
                getString(R.string.health_default_value),
                "",
                ""
            )
            else ValueUnitText(
                value = it.valueText(),
                text = if (it.isEmpty) "" else PressureHelper.pressureText(it.value),
                ""
            )
        }
        valueUnitModel.defaultId()
        valueUnitModel.valueUnit(valueUnit)
        shareGroup.add(valueUnitModel)

        val pressureDataBriefModel = PressureDataCharDspItemModel()
        pressureDataBriefModel.defaultId()
        pressureDataBriefModel.selectedPressure(state.selectedPressure)
        pressureDataBriefModel.pressures(state.pressures())
        pressureDataBriefModel.selectIndex(state.selectIndex)
        pressureDataBriefModel.pdfChartInfo(state.pdfChartInfo)
        pressureDataBriefModel.onChartListener({ VipDataHelper.openVip() }) { bean ->
            viewModel.selectPressure(bean)
        }
        shareGroup.add(pressureDataBriefModel)

        val divider = DividerModel()
        divider.defaultId()
        shareGroup.add(divider)

        val bpCard = BpCardModel()
        // A zero max or min shows the default placeholder instead of the number.
        val maxText =
            if (state.max == 0) ValueUnitText(
                getString(R.string.health_default_value),
                "",
                unit = getString(R.string.FA0310)
            ) else ValueUnitText(
                value = state.maxValue().toString(),
                text = "",
                unit = getString(R.string.FA0310)
            )
        val minText =
            if (state.min == 0) ValueUnitText(
                getString(R.string.health_default_value),
                "",
                unit = getString(R.string.FA0311)
            ) else ValueUnitText(
                value = state.min.toString(),
                text = "",
                unit = getString(R.string.FA0311)
            )
        bpCard.defaultId()
        bpCard.title(getString(R.string.today_content))
        bpCard.valueUnit(maxText)
        bpCard.icon(ContextCompat.getDrawable(AppGlobals.context, R.drawable.icon_pressure2))
        bpCard.valueUnitRight(minText)
        bpCard.rightClick { view ->
            PressureSettingActivity.start(view.context)
        }
        shareGroup.add(bpCard)
        add(shareGroup)

        // Read once while building models; this throws if the fragment is detached at that moment.
        val context = context!!
        val footer = FooterModel()
        footer.defaultId()
        footer.footerClick {
            PressureHelper.showExplain(context)
        }
        add(footer)
    }

    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
            // The last millisecond of the day, divided to seconds, floors to 23:59:59, so the
            // range never reaches the next day's midnight.
            val endTime = selectedDate.millisOfDay().withMaximumValue().millis / 1000
            selectedDate.toDateMidnight().isAfterNow
            val vipDay = VipDataHelper.checkPressureVipLimit()

            // The VIP limit is pushed before the queries, so the chart state reflects it when the
            // data lands.
            if (vipDay) {
                viewModel.updateVipLimit(true)
                Logger.tag(logTag).log("updateVipLimit ture")
            } else {
                Logger.tag(logTag).log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            coroutineScope {
                //  max  min
                val max = AppDatabase.pressureDao()
                    .maxPressure(
                        UserHelper.userId.toLong(),
                        startTime,
                        endTime
                    )?.roundToInt() ?: 0
                val min = AppDatabase.pressureDao()
                    .minPressure(
                        UserHelper.userId.toLong(),
                        startTime,
                        endTime
                    )?.roundToInt() ?: 0
                val average = AppDatabase.pressureDao()
                    .averagePressure(UserHelper.userId.toLong(), startTime, endTime)?.roundToInt() ?: 0
                viewModel.updateStatistics(min, max, average)

                // hourly averages of the selected day
                val breathBeanList = mutableListOf<PressureBean>()
                // Always 24 entries, one per hour, with the hour as the index, even when every
                // bucket is empty.
                for (i in 0..23) {

                    val fromTime = selectedDate.withTimeAtStartOfDay().plusHours(i).millis / 1000
                    // Each hour ends one second before the next starts: hour 0 covers 00:00:00 to
                    // 00:59:59, so no reading falls in two buckets.
                    val toTime = selectedDate.withTimeAtStartOfDay().plusHours(i + 1).millis / 1000 - 1
                    fromTime.printTime()
                    toTime.printTime()

                    val count = AppDatabase.pressureDao()
                        .averagePressure(UserHelper.userId.toLong(), fromTime, toTime)?.roundToInt() ?: 0

                    // A null average and one that rounds to 0 are both stored as an empty bucket,
                    // not as a zero reading.
                    if (count == 0) {
                        breathBeanList.add(
                            PressureBean(HealthDataType.day, i, fromTime, i, isEmpty = true)
                        )
                    } else {
                        breathBeanList.add(
                            PressureBean(HealthDataType.day, i, fromTime, i, count, count, 0, count)
                        )
                    }
                }

                // The latest hour with data is preselected. With no data, the time falls back to
                // the day's start and the selected pressure is null, so the header shows the
                // default value.
                val lastOrNull =
                    breathBeanList.lastOrNull { !it.isEmpty }
                if (lastOrNull != null) {
                    viewModel.setSelectTime(lastOrNull.time)
                } else {
                    viewModel.setSelectTime(startTime)
                }
                viewModel.selectPressure(lastOrNull)
                viewModel.setPressures(breathBeanList)
            }
        }
    }

    override fun share(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding2
    ) {
        postRunnable {

            // The share goes out only if the bitmap is ready, otherwise it is just logged.
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.shareSingle(
                        this@PressureDayFrag,
                        state.nowText,
                        state.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {

                    Logger.tag(logTag).log("share bitmap null")
                }
            }
        }
    }

    override fun onDateChanged(now: DateTime) {

        // This only moves the view model's date and does not reload data.
        viewModel.setDate(now)
    }

    companion object
}
