package com.health.yanhe.bloodpressure

import androidx.core.content.ContextCompat
import app.epoxy.models.BpCardModel
import app.epoxy.models.BpLoadMoreModel
import app.epoxy.models.BpRecordModel
import app.epoxy.models.BpViewMoreModel
import app.epoxy.models.dateBarModel
import app.epoxy.models.EmptyRecordModel
import app.epoxy.models.HealthDataDetalListTitleItemBindingModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import app.net.DaoManager
import app.zennevik.BpDataState
import apputil.AppHelper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.activity.BpDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.BpChartModel
import models.BpVipLimitModel

/**
 * The rows of a blood-pressure page (day / week / month / year, state.dataType): the date bar whose
 * arrows call [previous] / [next], the shared block (the selected reading's or period's value and
 * pulse, the chart, the period's averages under [title]), the records list (over ten collapse to
 * ten; [toggle] expands / collapses it) and the "more about" row ([openAbout]); [select] gets the
 * chart point the user drags to.
 */
fun bpModels(
    controller: EpoxyController, viewModel: BpDataDetailViewModel, state: BpDataState,
    title: String, previous: () -> Unit, next: () -> Unit,
    select: (VBloodPressure?) -> Unit = { viewModel.setSelectBp(it) },
    toggle: () -> Unit = { viewModel.setExpanded(!state.isExpanded) },
    openAbout: () -> Unit = { openBpMoreAbout(null) }
) {
    val context = App.context
    val none = context.getString(R.string.health_default_value)
    val pulseUnit = context.getString(R.string.bmp_unit)
    val icon = ContextCompat.getDrawable(context, R.drawable.icon_title2)
    controller.add(dateBarModel(state.nowText, state.selectTimeText, false, previous, next))
    controller.add(GroupModel_().apply {
        id("gp_share")
        layout(R.layout.common_group_share)
        // With no selected point the row shows the placeholder instead of "high/low"; a pulse of 0
        // means no pulse was recorded.
        val selected = state.selectBp
        add(ValueUnitModel().apply {
            id("value_unit")
            summary(
                if (selected == null) HeatSummaryText(none, "mmHg", "")
                else HeatSummaryText("${selected.highPressure}/${selected.lowPressure}", "mmHg", selected.formatPulse())
            )
        })
        add(BpChartModel(state.dataType).apply {
            id("chart")
            data(selected)
            currentTime(state.currentTime.millis / 1000)
            list(state.chartData)
            onSelect(select)
        })
        // A non-member sees the chart locked under the VIP limit; a member sees it whole.
        if (state.vipLimit) add(BpVipLimitModel().apply { id("vip_limit") })
        // avgHigh / avgPulse are 0 only when the period has no readings, so the placeholder shows.
        add(BpCardModel().apply {
            id("summary")
            title(title)
            first(HeatSummaryText(if (state.avgHigh == 0) none else "${state.avgHigh}/${state.avgLow}", "mmHg", context.getString(R.string.FA0213)))
            second(HeatSummaryText(if (state.avgPulse == 0) none else state.avgPulse.toString(), pulseUnit, context.getString(R.string.FA0214)))
            icon(icon)
        })
    })

    controller.add(GroupModel_().apply {
        id("bp_list")
        layout(R.layout.common_group)
        add(HealthDataDetalListTitleItemBindingModel().apply {
            id("record_title")
            setIcon(icon)
            setTitle(context.getString(R.string.measure_record))
        })
        // Newest first; a long list shows its latest ten until it is expanded.
        val records = state.records.asReversed()
        if (records.isEmpty()) {
            add(EmptyRecordModel().apply { id("record_empty") })
        } else {
            val shown = if (state.hasMore && !state.isExpanded) records.take(10) else records
            shown.forEachIndexed { index, pressure ->
                add(BpRecordModel().apply {
                    id(pressure.dayTimestamp, pressure.id)
                    bpData(pressure)
                    // Only the last row of a short list has no divider.
                    showSplitLine(state.hasMore || index != records.size - 1)
                })
            }
            if (state.hasMore) {
                val more = if (state.isExpanded) BpViewMoreModel() else BpLoadMoreModel()
                add(more.apply {
                    id("more")
                    clickListener { toggle() }
                })
            }
        }
    })

    controller.add(MoreAboutBpModel().apply {
        id("more_about")
        title(context.getString(R.string.more_about_bp))
        clickListener { openAbout() }
    })
}

/** Opens the page about blood pressure (from [activity], else as a new task). */
fun openBpMoreAbout(activity: android.app.Activity?) {
    ARouter.getInstance().build("/web/webview")
        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
        .withString("EXTRA_URL", AppHelper.getBpMoreAboutUrl())
        .navigation(activity)
}

/**
 * Loads a week or month page ([type]): the readings between [start] and [end] (seconds) give the
 * period's averages; each of [buckets] (a day's first and last second) becomes one chart point of
 * its averages, or an empty slot (isHold); the latest day with readings is selected.
 */
suspend fun loadBpPeriod(viewModel: BpDataDetailViewModel, type: HealthDataType, start: Long, end: Long, buckets: List<Pair<Long, Long>>) {
    viewModel.setVipLimit(VipDataHelper.checkBpVipLimit())
    val points = withContext(Dispatchers.IO) {
        val readings = queryBp(start, end)
        val (high, low, pulse) = bpAverages(readings)
        viewModel.setAverage(high, low, pulse)
        buckets.mapIndexed { i, (from, to) ->
            val day = queryBp(from, to)
            if (day.isEmpty()) {
                VBloodPressure(type, i.toLong(), dayTimestamp = from, index = i, isHold = true)
            } else {
                val (h, l, p) = bpAverages(day)
                VBloodPressure(type, i.toLong(), h, l, p, from, index = i)
            }
        }
    }
    viewModel.setHasMore(points.count { !it.isHold } > 10)
    viewModel.setChartData(points)
    viewModel.setSelectBp(points.lastOrNull { !it.isHold })
}

/** The signed-in user's readings between [start] and [end] (seconds), oldest first. */
fun queryBp(start: Long, end: Long): List<BloodPressure> = DaoManager.queryRange(
    BloodPressure::class.java, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type,
    BloodPressureDao.Properties.UserId, start, end
)

/** Rounded average high, low and pulse (pulses of 0 are not counted); zeros when there are no readings. */
fun bpAverages(list: List<BloodPressure>): Triple<Int, Int, Int> {
    if (list.isEmpty()) return Triple(0, 0, 0)
    val pulses = list.filter { it.pulse != 0 }
    return Triple(
        Math.round(list.sumOf { it.highPressure }.toFloat() / list.size),
        Math.round(list.sumOf { it.lowPressure }.toFloat() / list.size),
        if (pulses.isEmpty()) 0 else Math.round(pulses.sumOf { it.pulse }.toFloat() / pulses.size)
    )
}
