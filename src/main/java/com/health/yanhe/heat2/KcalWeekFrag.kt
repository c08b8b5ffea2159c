/*
 * Shows one week of calorie data as an Epoxy list driven by KcalDataDetailViewModel state: a week
 * selector, a shareable group holding the chart and summary card, and a closing VIP tip. loadData
 * reads each day from Monday to Sunday through HeatHelper, builds seven chart items and a merged
 * summary list, then pushes the selection, summary and week list into the view model, whose state
 * rebuilds the list. Binding the share group captures its rendered view into shareBitmap, which
 * share() later reads. Week navigation changes the date through the view model.
 */
package com.health.yanhe.heat2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import chart.HealthChartItem
import com.airbnb.epoxy.group
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.heat.HeatHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import detail.HeatSummaryText
import dialog.DialogHelper
import global.AppGlobals
import app.heat.detail.KcalWeekItemBinder
import kotlinx.coroutines.coroutineScope
import log.Logger3
import models.cardItem
import models.commonSpace
import models.commonTimeSelect2
import models.devicesHeatWeek
import models.heatTip
import models.summaryListItemViews
import models.valueUnit
import org.joda.time.DateTime
import summary.HeatSummaryItem
import util.dpi

class KcalWeekFrag : BaseHealthDataWeekFragment() {

    val viewModel: KcalDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without an arguments bundle.
        val arguments1 = arguments!!
        arguments1.getLong("bp")
        // The data type is set to week before the base class range update runs.
        viewModel.setDataType(HealthDataType.week)
        updateWeekRange()
    }

    override fun epoxyController(): BaseEpoxyController = buildController(viewModel) { state ->

        commonTimeSelect2 {
            id("time_select")
            nowText(state.nowText)
            selectTimeText(state.selectTimeText)
            nextEnable(state.nextEnable)
            onBind { _, view, _ ->
                view.dataBinding.setVariable(BR.onPreClick, { changeWeek(-1) })
                view.dataBinding.setVariable(BR.onNextClick, { changeWeek(1) })
            }
        }

        group {
            id("gp_share")
            layout(R.layout.common_group_share)
            onBind { _, holder, _ ->
                holder.rootView.post { shareBitmap = holder.rootView.drawToBitmap() }
            }
            valueUnit {
                id("share_unit")
                color(state.type)
                unit(state.unit)
            }
            devicesHeatWeek {
                id("share_week")
                type(state.type)
                kcal(state.selectDate.millis)
                list(state.weekList)
                rangeDate(state.rangeDate)
                onChick { model, view, _ ->
                    view.dataBinding.setVariable(BR.onVipClick, { VipDataHelper.openBuyVip() })
                    view.dataBinding.setVariable(BR.onItemSelect, { item: HealthChartItem ->
                        viewModel.selectItem(item)
                    })
                    view.dataBinding.setVariable(BR.onTimeSelect, { time: Long ->
                        viewModel.setSelectedTime(time)
                    })
                    // The index is mapped to that item's time; the emptiness check only guards a
                    // list with no items.
                    view.dataBinding.setVariable(BR.onIndexSelect, { index: Int ->
                        if (model.list().isNotEmpty()) {
                            viewModel.setSelectedTime(model.list()[index].time)
                        }
                    })
                }
            }
            commonSpace {
                id("space_16")
                size(dpi(8f).toInt())
            }

            group {
                id("gp_summary")
                layout(R.layout.common_group_no_top)
                cardItem {
                    // Adds the values of all seven days, for example 120 + 0 + 80 = 200; a week
                    // summing to zero shows the default placeholder instead of "0".
                    val count = state.weekList.map { it.value }.fold(0) { acc, fl -> acc + fl }
                    val data = if (count == 0) HeatSummaryText(
                        getString(R.string.health_default_value), getString(R.string.heat_unit_kcal), getString(R.string.total_heat)
                    ) else HeatSummaryText(
                        count.toString(), getString(R.string.heat_unit_kcal), getString(R.string.total_heat)
                    )
                    id("summary_card")
                    rightText(getString(R.string.FA0942))
                    detailInfo(data)
                    startDrawable(ContextCompat.getDrawable(AppGlobals.context, R.drawable.icon_heat2))
                    onItemClick {
                        activity?.let { DialogHelper.showTip(it, R.string.FA0942, R.string.FA0944) }
                    }
                }

                // With no summary items, only a spacer follows the card.
                if (state.summaryList.isEmpty()) {
                    commonSpace {
                        id("space_empty_16")
                        size(dpi(8f).toInt())
                    }

                } else
                    state.summaryList.forEach { detail ->

                        summaryListItemViews {
                            // Each item id combines the summary type and its value.
                            id("" + detail.type + "_" + detail.value)
                            createItem(KcalWeekItemBinder(this@KcalWeekFrag, detail, state))
                        }

                    }
            }
        }

        // Throws if the fragment is no longer attached to a context when the controller builds.
        val context = this@KcalWeekFrag.context!!
        heatTip {
            id("end_tips")
            onBuyClick {
                VipDataHelper.showBuyVip(context)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object

    override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postToRecyclerView {
            // withState reads the current state snapshot, so the shared texts match the shown
            // week.
            withState(viewModel) {
                if (shareBitmap != null) {
                    ShareHelper.share(
                        this@KcalWeekFrag, it.nowText, it.selectTimeText, shareBitmap!!,
                        shareContentBinding, shareAppBinding
                    )
                } else {
                    // Reached when share is requested before the share group has been bound and
                    // drawn.
                    Logger3.tag(logTag).debug("share bitmap null")
                }
            }
        }
    }

    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            val listWeekData = mutableListOf<HealthChartItem>()

            // Bounds are epoch seconds: the start of Monday and the last millisecond of Sunday,
            // truncated by the division.
            val startWeek = monday.withTimeAtStartOfDay().millis / 1000
            val endWeek = sunday.millisOfDay().withMaximumValue().millis / 1000

            sunday.millisOfDay().withMaximumValue()

            // The VIP limit result is passed to the view model in both branches so the chart can
            // react to it.
            val vipp = VipDataHelper.checkHeatVipLimit()
            if (vipp) {
                viewModel.updateVipLimit(true)
                Logger3.tag(logTag).debug("updateVipLimit ture")
            } else {
                Logger3.tag(logTag).debug("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            coroutineScope {
                val summaryList = ArrayList<HeatSummaryItem>()
                for (i in 0 until 7) {
                    // Day i runs from 00:00:00 to 23:59:59 in seconds.
                    val start = monday.plusDays(i).withTimeAtStartOfDay().millis / 1000
                    val end = monday.plusDays(i).millisOfDay().withMaximumValue().millis / 1000
                    // Total kcal of the day
                    var total = 0
                    for (data in HeatHelper.getHeatDataMap(start, end).values) {
                        // A day's total is the sum of the walk field of every record returned for
                        // that day.
                        total += data.walk
                    }
                    // Days with no total become empty items with zero values, so the chart still
                    // gets exactly seven entries.
                    if (total == 0) {
                        listWeekData.add(HealthChartItem(HealthDataType.week, i, start, i, 0, 0, 0, true))
                    } else {
                        // For example, records of 50 and 30 give a day total of 80, which is used
                        // for all three value arguments.
                        listWeekData.add(HealthChartItem(HealthDataType.week, i, start, i, total, total, total, false))
                    }
                    summaryList.addAll(HeatHelper.getSummaryList(start, end))
                }

                // Merge the summary items of the week by type
                val mergedList = summaryList.groupBy { it.type }.map { (type, items) ->
                    val titleRes = items[0].titleRes
                    HeatSummaryItem(type, titleRes, items.sumOf { it.value })
                }
                viewModel.setSummaryList(HeatHelper.sortSummaryList(mergedList))

                // Select the last day of the week that has data
                val lastData = listWeekData.lastOrNull { !it.isEmpty }
                if (lastData != null) {
                    viewModel.setSelectedTime(lastData.time)
                } else {
                    // With no data in the whole week, the selection falls back to the start of
                    // Monday.
                    viewModel.setSelectedTime(startWeek)
                }
                // selectItem receives null when every day is empty.
                viewModel.selectItem(lastData)
                viewModel.setWeekList(listWeekData)
            }

        }
    }


    override fun onWeekChanged(now: DateTime) {
        // The new date goes to the view model, which controls which week is shown.
        viewModel.setDate(now)
    }
}
