/*
 * Builds a yearly heat screen as an Epoxy list and fills it by aggregating stored per-day heat
 * into one bean per month plus per-type year totals. loadData computes everything, pushes it into
 * the fragment-scoped viewModel through its update methods, and the buildController lambda
 * rebuilds the models from each resulting KcalDetailState. The callback objects that the models
 * receive hold this fragment, and the action classes in this package change selection, x time or
 * year through the same viewModel. onYearChanged only changes the view model's date, and share
 * reads the current state's time texts together with the captured share bitmap.
 */
package com.health.yanhe.heat2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.AppContext
import callbacks.HeatTipBinder
import com.airbnb.epoxy.GroupModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataYearFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.heat.HeatHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import health.HeatBean
import jm.s1
import log.Logger3
import app.epoxy.models.CommonSpaceBindingModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import models.HeatChartModel
import app.epoxy.models.HeatHealthDataDetalCardItemModel
import app.epoxy.models.HeatSummaryListItemBindingModel
import app.epoxy.models.HeatTipItemBindingModel
import app.epoxy.models.ValueUnitModel
import org.joda.time.DateTime
import app.heat.detail.KcalDetailState
import app.heat.detail.KcalSummaryBinder
import summary.HeatSummaryItem
import text.HeatSummaryText
import utils.dp2px

class KcalYearFrag : BaseHealthDataYearFragment() {
    /**
     * Fragment-scoped; the action classes in this package reach it through their fragment
     * reference.
     */
    val viewModel: KcalDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without an arguments bundle.
        val arguments = arguments!!
        val heatTimeLong =
            arguments.getLong("heat")
        // Puts the view model in yearly mode before updateYearRange runs.
        viewModel.updateDataType(HealthDataType.year)
        updateYearRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun epoxyController(): BaseEpoxyController {
        // Runs again for each new state; models are added in display order: time selector, the
        // shareable group, then the tip card.
        return buildController(viewModel) { state: KcalDetailState ->
            val itemSelectTime = CommonTimeSelect2BindingModel().apply {
                id("time_select")
                setTime(state.nowText)
                setSelectTime(state.selectTimeText)
                setSupport(state.deviceSupport)
                setClickListener(ChooseArrowCallback(this@KcalYearFrag, 1))
            }
            add(itemSelectTime)
            // Groups the summary value, chart, spacer and summary card under the
            // common_group_share layout.
            val shareGroup = GroupModel().apply {
                id("gp_share")
                layout(R.layout.common_group_share)
                g0(HealthTask(this@KcalYearFrag, 2))
                add(ValueUnitModel().apply {
                    summaryHeight(state.charData)
                    topSpace()
                    summary3(state.heatSummary)
                })
                add(HeatChartModel().apply {
                    spaceBottom()
                    heightList(state.charData)
                    timeList(state.now.l())
                    list(state.list)
                    showVip(state.showVipLimit)
                    clickListener(HeatChartBindCallback(this@KcalYearFrag, 3))
                })
                add(CommonSpaceBindingModel().apply {
                    id("space_16")
                    space(dp2px(8f).toInt())
                })
                add(GroupModel().apply {
                    id("gp_summary")
                    layout(R.layout.common_group_no_top)
                    // Year total is the sum of breath over the beans in state.list, e.g. beans of
                    // 100, 0 and 250 give 350.
                    val totalDayBreath = state.list.sumOf {
                        it.breath
                    }
                    // A zero total, which includes an empty list, shows the default placeholder
                    // text instead of 0.
                    val summaryData = if (totalDayBreath == 0) {
                        HeatSummaryText(
                            getString(R.string.health_default_value),
                            getString(R.string.heat_unit_kcal),
                            getString(R.string.total_heat)
                        )
                    } else {
                        HeatSummaryText(
                            totalDayBreath.toString(),
                            getString(R.string.heat_unit_kcal),
                            getString(R.string.total_heat)
                        )
                    }
                    add(HeatHealthDataDetalCardItemModel().apply {
                        topSpace()
                        title(getString(R.string.FA0942))
                        summary(summaryData)
                        icon(
                            ContextCompat.getDrawable(
                                AppContext.context,
                                R.drawable.icon_heat2
                            )
                        )
                        onVisibilityChanged(
                            HeatCardBindCallback(
                                this@KcalYearFrag,
                                3
                            )
                        )
                    })
                    // With no per-type entries a spacer keeps the card's bottom spacing; otherwise
                    // one row is added per item, its id built from type and heat.
                    if (state.heatTypeList.isEmpty()) {
                        add(CommonSpaceBindingModel().apply {
                            id("space_empty_16")
                            space(dp2px(8f).toInt())
                        })
                    } else {
                        for (item in state.heatTypeList) {
                            add(HeatSummaryListItemBindingModel().apply {
                                id("${item.type}_${item.heat}")
                                onVisibilityStateChangedListener(
                                    KcalSummaryBinder(
                                        this@KcalYearFrag,
                                        item,
                                        state,
                                        1
                                    )
                                )
                            })
                        }
                    }

                })
            }
            add(shareGroup)
            // Throws if the fragment has no context when the controller builds.
            val tipContext = context!!
            add(HeatTipItemBindingModel().apply {
                topSpace()
                bindListener(HeatTipBinder(this, tipContext, 5))
            })
        }
    }

    companion object

    /**
     * Publishes the vip flag first, then builds month beans and per-type totals and publishes them
     * in a fixed order: x time, selection, show-more flag, data list, type list.
     */
    override fun loadData() {
        lifecycleScope
            .b {
                val start = DateTime(yearStart).t().j()
                val toTime = DateTime(yearEnd).t().i()
                val dayTimeStamp = start.L().l() / 1000
                val byDayTimeStamp = toTime.v().i().l() / 1000
                val lastDayStart =
                    DateTime(yearStart).t().i()
                val end =
                    DateTime(yearStart).t().i()
                val lastYearDayTime = toTime.v().i()
                // Only records the vip limit in the view model; both branches log the outcome.
                val isVipLimit = VipDataHelper.checkHeatVipLimit()
                if (isVipLimit) {
                    this@KcalYearFrag.viewModel.updateVipLimit(true)
                    Logger3.tag(logTag).log("updateVipLimit ture")
                } else {
                    Logger3.tag(logTag).log("updateVipLimit false")
                    this@KcalYearFrag.viewModel.updateVipLimit(false)
                }
                // listYear gets one bean per month pass; yearTypeHeatList gathers every day's
                // per-type entries for the year-level summary.
                val listYear = arrayListOf<HeatBean>()
                val yearTypeHeatList = arrayListOf<HeatSummaryItem>()
                s1 {
                    // One pass per month index i, 0 to 11; i is passed as both the second and
                    // fourth bean constructor argument and this pass's dayTimeStamp as the third.
                    for (i in 0 until 12) {
                        val heatMonthList = arrayListOf<HeatBean>()
                        val dayTimeStamp =
                            (((start.C(i)).L()
                                .l()) /
                                    1000)
                        val currentDayEnd =
                            ((end.C(i).v()
                                .i().l()) /
                                    1000)
                        var currentDayStart =
                            ((start.C(i).y(0).L()
                                .l()) /
                                    1000)
                        var currentDayEndTimeStamp = (start.C(
                            i
                        )
                            .y(0)
                            .v().i().v().i().l()) / 1000
                        // index counts days from the month start; each pass reads one day, then
                        // recomputes both day bounds from start, i and index, and the loop stops
                        // once the day end exceeds currentDayEnd.
                        var index = 0
                        // walk each day of the month until its end
                        while (currentDayEndTimeStamp <= currentDayEnd) {
                            val dayHeat = HeatHelper.getDayHeatMap(currentDayStart, currentDayEndTimeStamp)
                            val heatTypeList = HeatHelper.getHeatTypeList(currentDayStart, currentDayEndTimeStamp)
                            // Entries are kept unmerged per day; merging by type happens after the
                            // month loop.
                            yearTypeHeatList.addAll(heatTypeList)
                            // Day total sums walk across every entry of the day map; an empty map
                            // gives 0.
                            val total = dayHeat.values.sumOf {
                                it.walk
                            }

                            // A zero day becomes a bean with zero values and last argument true;
                            // otherwise the total fills all three value arguments and the last
                            // argument is false.
                            val dayHeatData =
                                if (total == 0) health.HeatBean(
                                    HealthDataType.year,
                                    i,
                                    dayTimeStamp,
                                    i,
                                    0,
                                    0,
                                    0,
                                    true
                                )else {
                                    health.HeatBean(
                                        HealthDataType.year,
                                        i,
                                        dayTimeStamp,
                                        i,
                                        total,
                                        total,
                                        total,
                                        false
                                    )
                                }
                            heatMonthList.add(dayHeatData)
                            index++
                            currentDayStart =
                                ((start.C(
                                    i
                                )
                                    .y(index).L()
                                    .l()) / 1000)
                            currentDayEndTimeStamp = (start.C(
                                i
                            )
                                .y(index)
                                .v().i().v().i().l()) / 1000
                        }
                        // Month total sums breath over that month's day beans.
                        val dayTotal = heatMonthList.sumOf {
                            it.breath
                        }
                        // Same rule as for days: a zero month gives a zeroed bean with last
                        // argument true, otherwise the month total fills all three value
                        // arguments.
                        val monthHeat =
                            if (dayTotal == 0) health.HeatBean(
                                HealthDataType.year,
                                i, dayTimeStamp, i,
                                0,
                                0, 0, true
                            ) else {
                                health.HeatBean(
                                    HealthDataType.year,
                                    i,
                                    dayTimeStamp,
                                    i,
                                    dayTotal,
                                    dayTotal,
                                    dayTotal,
                                    false
                                )
                            }
                        listYear.add(monthHeat)

                    }
                }

                // The last bean whose hold is false sets the x time; with none, x falls back to
                // the dayTimeStamp computed from yearStart and the selection is set to null.
                val lastData = listYear.lastOrNull {
                    it.hold == false
                }
                if (lastData != null) {
                    viewModel.updateXtime(lastData.dayTimestamp)
                } else
                    viewModel.updateXtime(dayTimeStamp)
                viewModel.updateCurrentSelectData(lastData)
                // True only when more than ten beans have hold false, so 11 or 12 such months;
                // exactly 10 gives false.
                viewModel.updateShowMore(
                    listYear.filter {
                        it.hold == false
                    }.size > 10
                )
                viewModel.updateDataList(listYear)
                val yearList = arrayListOf<HeatSummaryItem>()
                s1 {
                    // groupBy keeps first-seen type order and never makes an empty group, so
                    // items[0] exists and supplies the name resource; heats are summed, e.g.
                    // entries of 30 and 20 for one type become one item of 50.
                    val groupedByType = yearTypeHeatList.groupBy { it.type }
                    for ((type, items) in groupedByType) {
                        val typeName = items[0].typeNameRes
                        val totalHeat = items.sumOf { it.heat }
                        yearList.add(HeatSummaryItem(type, typeName, totalHeat))
                    }
                }
                // The merged list passes through HeatHelper.processHeatTypeList before it reaches
                // the state.
                viewModel.updateHeatTypeList(
                    HeatHelper.processHeatTypeList(yearList)
                )
            }
    }

    /**
     * Only the view model's date changes here; this method starts no reload itself.
     */
    override fun onYearChanged(date: DateTime) {
        viewModel.updateDataTime(date)
    }

    override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {

        // Deferred through postToRecyclerView; shares with the state's time texts only when a
        // bitmap exists, otherwise it just logs.
        postToRecyclerView {
            withState(viewModel) {
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        this@KcalYearFrag, it.nowText, it.selectTimeText,
                        shareBitmap!!, shareContentBinding, shareAppBinding
                    )
                } else
                    Logger3.tag(logTag).log("share bitmap null")
            }
        }
    }

}
