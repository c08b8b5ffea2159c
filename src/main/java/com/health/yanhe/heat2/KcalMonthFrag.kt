/*
 * Shows one month of calorie data as a list of models built from a view model's state. loadData
 * walks every day of the current month and sums each day's heat records. It also collects per-type
 * entries for each day. It then pushes the daily list, a selected day and the per-type monthly
 * totals into KcalDataDetailViewModel. The epoxy controller renders from that state: a time
 * selector, then a shared group with a header, a chart card, a summary item and type rows, then a
 * tip item. onCreate sets the month data type and calls refreshDate, onDateChanged passes a picked
 * date to the view model, and share reads the current state inside a bottom sheet.
 */
package com.health.yanhe.heat2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import health.HeatBean
import com.airbnb.epoxy.group
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataMonthFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.heat.HeatHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.simpleController
import com.health.yanhe.share.ShareHelper
import core.AppContext
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import heattype.HeatTypeData
import app.heat.detail.KcalMonthItemBinder
import kotlinx.coroutines.coroutineScope
import listener.TipClickListener
import logging.Logger
import models.commonSpace
import models.commonTimeSelect2
import models.healthDataHeader
import models.heatHealthDataDetalCardItem
import models.heatSummaryItem
import models.heatSummaryListItem
import models.heatTipItem
import org.joda.time.DateTime
import summary.HeatSummaryText
import app.helpers.AppUtils
import java.util.ArrayList

class KcalMonthFrag : BaseHealthDataMonthFragment() {

    val viewModel: KcalDataDetailViewModel by fragmentViewModel()

    override fun epoxyController(): BaseEpoxyController {
        // The lambda receives the view model's current state, and every model below reads only
        // from that state or from fragment resources.
        return simpleController(this, viewModel) { state ->
            commonTimeSelect2 {
                id("position")
                time(state.nowText)
                deviceSupport(state.deviceSupport)
                chartSelect(state.selectTimeText)
                onTimeSwitch(TimeSelectListener(this@KcalMonthFrag, 1))
            }

            group {

                id("gp_share")
                layout(R.layout.common_group_share)
                g0(ShareGroupListener(this@KcalMonthFrag, 1))

                healthDataHeader {
                    dataType(state.dataType)
                    id("heat_header")
                    heatSummary(state.heatSummary)
                }

                heatHealthDataDetalCardItem {
                    id("card")
                    dataType(state.dataType)
                    time(state.now.millis)
                    chartData(state.list)
                    selectTime(state.selectTime)
                    listener(ChartSelectListener(this@KcalMonthFrag, 0))
                }

                commonSpace {
                    id("space_16")
                    space(AppUtils.dp2Px(8f).toInt())
                }

                group {
                    id("gp_summary")
                    layout(R.layout.common_group_no_top)

                    heatSummaryItem {

                        // Days stored without data carry a value of 0, so only days with records
                        // add to the total; for example, days holding 120 and 80 give 200.
                        var sum = 0
                        state.list.forEach {
                            sum += it.value
                        }

                        // no recorded heat for the month shows the default placeholder value
                        val itemText = if (sum == 0) {
                            HeatSummaryText(
                                getString(R.string.health_default_value),
                                getString(R.string.heat_unit_kcal),
                                getString(R.string.total_heat)
                            )
                        } else {
                            HeatSummaryText(
                                sum.toString(),
                                getString(R.string.heat_unit_kcal),
                                getString(R.string.total_heat)
                            )
                        }

                        id("heat_summary")

                        title(getString(R.string.FA0942))
                        itemLeft(itemText)
                        icon(
                            ContextCompat.getDrawable(
                                AppContext.context,
                                R.drawable.icon_heat2
                            )
                        )

                        click(SummaryClickListener(this@KcalMonthFrag))
                    }

                    // With no type entries, an 8dp spacer takes the place of the type rows, so the
                    // group does not end right under the summary item.
                    if (state.heatTypeList.isEmpty()) {
                        commonSpace {
                            id("space_empty_16")
                            space(
                                AppUtils.dp2Px(8f).toInt()
                            )
                        }
                    } else {
                        state.heatTypeList.forEach {
                            heatSummaryListItem {
                                // The grouping in loadData yields one entry per type, so the type
                                // part keeps these ids apart.
                                id("${it.type}_${it.kcal}")
                                onBind(KcalMonthItemBinder(this@KcalMonthFrag, it, state))
                            }
                        }
                    }
                }

            }

            // The double-bang throws if the fragment has no context when the models are built.
            val context = this@KcalMonthFrag.context!!
            heatTipItem {
                id("heatTipItem")
                click(TipClickListener(this, context, 5))
            }


        }
    }

    override fun loadData() {
        // The body runs only once the lifecycle is at least CREATED, and the database queries
        // below run inside this coroutine.
        lifecycleScope.launchWhenCreated {
            val listDayData = ArrayList<HeatBean>()
            val dateTime = currentDate
            dateTime.withDayOfMonth(1).dayOfMonth().maximumValue
            // firstDay and lastDay are set from currentDate, so they follow whatever month is
            // current when loading starts.
            firstDay = currentDate.dayOfMonth().withMinimumValue()
            lastDay = currentDate.dayOfMonth().withMaximumValue()

            // Timestamps are in seconds, taken from the start of the first day.
            val monthStart = firstDay.withTimeAtStartOfDay().millis / 1000

            // This is the last millisecond of the last day divided by 1000, so the end second is
            // included.
            val monthEnd: Long = lastDay.millisOfDay().withMaximumValue().millis / 1000
            lastDay.millisOfDay().withMaximumValue()//当月最后一天结束时间戳

            // The result of the VIP check is stored in the view model before any data is queried.
            val checkHeatVipLimit = VipDataHelper.checkHeatVipLimit()
            if (checkHeatVipLimit) {
                viewModel.updateVipLimit(true)
                Logger.tag(logTag()).log("updateVipLimit ture")
            } else {
                Logger.tag(logTag()).log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            coroutineScope {

                val heatTypeList = ArrayList<HeatTypeData>()

                val firstDate = dateTime.withDayOfMonth(1)
                val maxDate = firstDate.dayOfMonth().maximumValue
                // There is one iteration per calendar day, so a 30-day month runs both queries 30
                // times.
                for (index in 1..maxDate) {
                    val time1 = firstDate.withDayOfMonth(index)
                    val startTime = time1.withTimeAtStartOfDay().millis / 1000
                    val endTiem = time1.millisOfDay().withMaximumValue().millis / 1000
                    var sum = 0

                    // Each value must be a HistoryHeatData, or the cast throws, and the daily sum
                    // is built from getWalk.
                    HeatHelper.queryHeatData(startTime, endTiem)
                        .values
                        .forEach {
                            sum += (it as HistoryHeatData).getWalk()
                        }

                    // A day with a zero sum is still added, with zeros and noDevice set, so the
                    // list always holds one bean per day of the month.
                    if (sum != 0)
                        listDayData.add(
                            HeatBean(
                                HealthDataType.month,
                                startTime,
                                startTime,
                                index, sum, sum, sum, false
                            )
                        )
                    else
                        listDayData.add(
                            HeatBean(
                                HealthDataType.month,
                                startTime,
                                startTime,
                                index, 0, 0, 0,
                                noDevice = true
                            )
                        )
                    // Type entries are collected per day and merged by type after the loop.
                    heatTypeList.addAll(
                        HeatHelper.queryHeatTypes(startTime, endTiem)
                    )
                }

                // select the last day that has data, otherwise the first day of the month
                val lastData = listDayData.lastOrNull { !it.noDevice }
                if (lastData != null) {
                    viewModel.updateSelectTime(lastData.time)
                } else {
                    viewModel.updateSelectTime(monthStart)
                }
                // lastData may be null here when the whole month is empty.
                viewModel.updateListAndCurrentSelectData(lastData, currentDate, listDayData)

                // sum the heat of each type over the whole month
                val typeSumList = ArrayList<HeatTypeData>()
                // The display name comes from the first entry of each type. For example, 50 kcal
                // on day 1 and 30 kcal on day 2 of one type become a single 80 kcal entry.
                heatTypeList.groupBy { it.type }.forEach { (type, items) ->
                    var kcal = 0
                    val nameRes = items[0].nameRes
                    items.forEach {
                        kcal += it.kcal
                    }
                    typeSumList.add(HeatTypeData(type, nameRes, kcal))
                }
                viewModel.updateHeatTypeList(HeatHelper.sortHeatTypes(typeSumList))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws if the fragment was created without an arguments bundle.
        val arguments = arguments!!
        arguments.getLong("heat")
        // The data type is set to month before refreshDate runs.
        viewModel.updateDataType(HealthDataType.month)
        refreshDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun share(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding2
    ) {
        //获取当前数据
        showBottomSheetDialog {
            // Sharing reads nowText and selectTimeText from the same state snapshot that the
            // screen shows.
            withState(viewModel) {
                if (bitmap != null) {
                    ShareHelper.shareHealthData(
                        this,
                        it.nowText,
                        it.selectTimeText,
                        bitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    // When no bitmap exists, the share is skipped and only a log line is written.
                    Logger.tag(logTag()).log("share bitmap null")
                }

            }
        }

    }

    override fun onDateChanged(now: DateTime) {
        // The new date is passed only to the view model here; this method does not itself call
        // loadData.
        viewModel.updateNow(now)//选择即更新了

    }

    companion object {
    }
}
