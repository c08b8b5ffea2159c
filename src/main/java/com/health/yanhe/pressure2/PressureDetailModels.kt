package com.health.yanhe.pressure2

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.net.DaoManager
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.room.database.AppDatabase
import health.VPressureBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import app.epoxy.models.BpCardModel
import app.epoxy.models.dateBarModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import app.util2.AppUtils
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import models.PressureChartModel

/**
 * The rows of a stress page ([type] day / week / month / year): the date bar whose arrows call
 * [previous] / [next], the shared block (the selected bucket's value and level, the chart, the
 * period's highest and lowest under [title]) and the explanation row.
 */
fun stressModels(
    controller: EpoxyController, viewModel: PressureDataDetailViewModel, state: PressureDetailState,
    type: HealthDataType, title: String, previous: () -> Unit, next: () -> Unit
) {
    val context = App.context
    val none = context.getString(R.string.health_default_value)
    controller.add(dateBarModel(state.getTimeLabel(), state.getTimeLabel(), state.deviceSupport, previous, next))
    controller.add(GroupModel_().apply {
        id("gp_share")
        layout(R.layout.common_group_share)
        // A null selection shows the placeholder; otherwise the value with its level.
        val selected = state.selected
        add(ValueUnitModel().apply {
            id("value_unit")
            summary(
                if (selected == null) HeatSummaryText(none, "", "")
                else HeatSummaryText(selected.displayText(), AppUtils.getPressureText(selected.breathAvg), "")
            )
        })
        add(PressureChartModel(type).apply {
            id("chart")
            selectData(selected)
            xTime(state.now.millis / 1000)
            list(state.list)
            onSelect { bean ->
                viewModel.select(bean)
                if (bean != null) viewModel.setSelectTime(bean.dayTimestamp)
            }
        })
        // A zero max or min shows the default placeholder instead of the number.
        add(BpCardModel().apply {
            id("summary")
            title(title)
            first(HeatSummaryText(if (state.max == 0) none else state.max.toString(), "", context.getString(R.string.FA0310)))
            second(HeatSummaryText(if (state.min == 0) none else state.min.toString(), "", context.getString(R.string.FA0311)))
            icon(ContextCompat.getDrawable(context, R.drawable.icon_pressure2))
        })
    })
    controller.add(MoreAboutBpModel().apply {
        id("footer")
        title(context.getString(R.string.FA0341))
        clickListener { PressureHelper.showExplain(it.context) }
    })
}

/**
 * Loads a stress page of [type] from [page]'s scope: off the main thread the readings between
 * [start] and [end] (seconds) give the period's lowest, highest and average, and each of [buckets]
 * (its first and last second) one chart slot of its readings' average and range, or an empty (held)
 * slot, so the chart keeps its fixed slots; the latest slot with readings is selected, with none
 * the period's start.
 */
fun loadStress(
    page: Fragment, viewModel: PressureDataDetailViewModel, type: HealthDataType, tag: String,
    start: Long, end: Long, buckets: List<Pair<Long, Long>>
) {
    page.lifecycleScope.launchWhenCreated {
        val vip = VipDataHelper.checkPressureVipLimit()
        viewModel.setVipLimit(vip)
        Logger3.tag(tag).log("updateVipLimit $vip")
        val dao = AppDatabase.pressureDao()
        val userId = DaoManager.userId
        val list = withContext(Dispatchers.IO) {
            val min = dao.minPressure(userId, start, end)?.roundToInt() ?: 0
            val max = dao.maxPressure(userId, start, end)?.roundToInt() ?: 0
            val average = dao.averagePressure(userId, start, end)?.roundToInt() ?: 0
            viewModel.setStatistics(min, max, average)
            buckets.mapIndexed { i, (from, to) ->
                val readings = dao.queryByRange(userId, from, to).map { it.pressure }
                if (readings.isEmpty()) VPressureBean(type, i.toLong(), from, i, isHold = true)
                else VPressureBean(
                    type, i.toLong(), from, i, readings.average().roundToInt(),
                    readings.maxOrNull()!!, readings.minOrNull()!!, readings.average().roundToInt()
                )
            }
        }
        val last = list.lastOrNull { !it.isHold }
        viewModel.setSelectTime(last?.dayTimestamp ?: start)
        viewModel.select(last)
        viewModel.setList(list)
    }
}
