package com.health.yanhe.breath

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.net.DaoManager
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.room.database.AppDatabase
import health.BreathBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import app.breath.BreathDetailState
import app.epoxy.models.BpCardModel
import app.epoxy.models.dateBarModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import com.alibaba.android.arouter.launcher.ARouter
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import app.epoxy.models.BreathChartModel

/**
 * The rows of a breathing page ([type] day / week / month / year): the date bar whose arrows call
 * [previous] / [next], the shared block (the selected reading's or period's value, the chart, the
 * period's highest and lowest under [title]) and the explanation row.
 */
fun breathModels(
    controller: EpoxyController, viewModel: BreathDataDetailViewModel, state: BreathDetailState,
    type: HealthDataType, title: String, previous: () -> Unit, next: () -> Unit
) {
    val context = App.context
    val none = context.getString(R.string.health_default_value)
    controller.add(dateBarModel(state.formatDateLabel(), state.formatDateLabel(), state.deviceSupport, previous, next))
    controller.add(GroupModel_().apply {
        id("gp_share")
        layout(R.layout.common_group_share)
        // A null selection shows the placeholder; otherwise the value with its level.
        val selected = state.currentCharData
        add(ValueUnitModel().apply {
            id("value_unit")
            summary(
                if (selected == null) HeatSummaryText(none, "", "")
                else HeatSummaryText(selected.displayText(), context.getString(R.string.bmp_unit), "")
            )
        })
        add(BreathChartModel(type).apply {
            id("chart")
            selectData(selected)
            xTime(state.now.millis / 1000)
            list(state.list)
            onSelect { bean ->
                viewModel.updateCurrentSelectData(bean)
                if (bean != null) viewModel.updateXtime(bean.dayTimestamp)
            }
        })
        // A zero max or min shows the default placeholder instead of the number.
        add(BpCardModel().apply {
            id("summary")
            title(title)
            first(HeatSummaryText(if (state.maxBreath == 0) none else state.maxBreath.toString(), context.getString(R.string.bmp_unit), context.getString(R.string.FA0314)))
            second(HeatSummaryText(if (state.minBreath == 0) none else state.minBreath.toString(), context.getString(R.string.bmp_unit), context.getString(R.string.FA0315)))
            icon(ContextCompat.getDrawable(context, R.drawable.icon_titlebreathing))
        })
    })
    controller.add(MoreAboutBpModel().apply {
        id("footer")
        title(context.getString(R.string.FA0345))
        clickListener { ARouter.getInstance().build("/breath/dsp").navigation(it.context) }
    })
}

/**
 * Loads a breathing week / month / year page of [type] from [page]'s scope: off the main thread
 * the readings between [start] and [end] (seconds) give the period's highest, lowest and average,
 * and each of [buckets] (its first and last second) one chart slot of its readings' average and
 * range, or an empty (held) slot, so the chart keeps its fixed slots; the latest slot with readings
 * is selected, with none the period's start.
 */
fun loadBreath(
    page: Fragment, viewModel: BreathDataDetailViewModel, type: HealthDataType, tag: String,
    start: Long, end: Long, buckets: List<Pair<Long, Long>>
) {
    page.lifecycleScope.launchWhenCreated {
        val vip = VipDataHelper.needVipLimit()
        viewModel.updateVipLimit(vip)
        Logger3.tag(tag).log("updateVipLimit $vip")
        val dao = AppDatabase.breathDao()
        val userId = DaoManager.userId
        val list = withContext(Dispatchers.IO) {
            val min = dao.getMinBreath(userId, start, end)?.roundToInt() ?: 0
            val max = dao.getMaxBreath(userId, start, end)?.roundToInt() ?: 0
            val average = dao.getAvgBreath(userId, start, end)?.roundToInt() ?: 0
            viewModel.updateAvgData(max, min, average)
            buckets.mapIndexed { i, (from, to) ->
                val readings = dao.getBreathList(userId, from, to).map { it.breath }
                if (readings.isEmpty()) BreathBean(type, i.toLong(), from, i, isHold = true)
                else BreathBean(
                    type, i.toLong(), from, i, readings.average().roundToInt(),
                    readings.maxOrNull()!!, readings.minOrNull()!!, readings.average().roundToInt()
                )
            }
        }
        val last = list.lastOrNull { !it.isHold }
        viewModel.updateXtime(last?.dayTimestamp ?: start)
        viewModel.updateCurrentSelectData(last)
        viewModel.updateDataList(list)
    }
}
