/*
 * Shows one day of calorie use as an hourly chart, a total card and a breakdown by activity, all
 * drawn from KcalDataDetailViewModel state. onCreate reads the starting timestamp from the
 * arguments and switches the view model to day mode. A calendar pick stores selectedDate, passes
 * it to the view model and calls loadData. loadData rebuilds the 24 hourly beans and the
 * per-activity summary and pushes both into the view model. The epoxy controller then redraws from
 * that state, and share reads the state's date texts to go with the captured bitmap.
 */
package com.health.yanhe.heat2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.calendar.CalendarSelectListener3
import app.callbacks3.TipBindCallback
import app.common.createLabelModel
import app.common.dividedTimestamp
import app.context.AppContext
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.HealthDataDetalHeatDayCharItemModel_
import app.epoxy.models.HeatHealthDataDetalCardItemModel_
import app.epoxy.models.HeatSummaryListItemBindingModel_
import app.epoxy.models.HeatTipItemBindingModel_
import app.epoxy.models.ValueUnitModel_
import app.heat.detail.KcalSummaryBinder
import app.heat.summary.HeatSummaryItem
import app.helper.DensityUtils
import app.helpers.AppUtils
import app.log.Logger3
import app.net.DaoManager
import app.summary.HeatSummaryText
import app.text.StringUtils
import app.util.WatchHelpers
import com.airbnb.epoxy.n0_2
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.heat.HeatHelper
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import health.HeatBean
import jm.b0_2
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import sportdetail.SportCodes

class KcalDayFrag : BaseHealthDataDayFragment(), CalendarSelectListener3 {

    /**
     * SelectItemAction reaches this view model through the fragment to change the selected hour.
     */
    val viewModel: KcalDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments; a missing "heat" key reads as 0.
        val bundle = arguments!!
        storedTimestamp = bundle.getLong("heat")
        viewModel.updateDataType(HealthDataType.day)
        applyStoredDate()
    }

    /**
     * Only moves the view model's time; unlike onDateSelected it neither changes selectedDate nor
     * reloads data.
     */
    override fun onDateChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }

    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.j())
        viewModel.updateDataTime(selectedDate)
        loadData()
    }

    /**
     * Runs again on every state change, so each model is rebuilt from the current state.
     */
    override fun epoxyController() = buildController(viewModel) { state ->
        add(AppUtils.createEmptyDialog().apply {
            nowText(state.nowText)
            supportHeat(state.isSupportHeat)
            selectTimeText(state.selectTimeText)
            onBind(ChooseArrowCallback(this@KcalDayFrag, 0))
        })
        add(createLabelModel("gp_share", R.layout.common_group_share).apply {
            g0(HealthTask(this@KcalDayFrag, 0))
            add(ValueUnitModel_().apply {
                modifyList(state.modifyLIst)
                id()
                selectData(state.currentSelectData)
            })
            add(HealthDataDetalHeatDayCharItemModel_().apply {
                id()
                modifyList(state.modifyLIst)
                nowTime(state.now.l())
                dataList(state.dataList)
                vipLimit(state.isVipLimit)
                onBind(ChartClickListener(this@KcalDayFrag, 0))
            })
            add(CommonSpaceBindingModel_().apply {
                id("space_16")
                height(DensityUtils.dp2px(8f).toInt())
            })
            add(n0_2().apply {
                id("gp_summary")
                layout(R.layout.common_group_no_top)
                //? 总消耗
                val totalHeatCount = state.dataList.sumBy { it.breath }
                val totalHeatText = if (totalHeatCount == 0)
                    HeatSummaryText(getString(R.string.health_default_value), getString(R.string.heat_unit_kcal), getString(R.string.total_heat))
                else HeatSummaryText("$totalHeatCount", getString(R.string.heat_unit_kcal), getString(R.string.total_heat))

                add(HeatHealthDataDetalCardItemModel_().apply {
                    id()
                    title(getString(R.string.FA0942))
                    summaryText(totalHeatText)
                    icon(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_heat2))
                    onBind(KcalChartBindCallback(this@KcalDayFrag, 0))
                })

                // With no activity rows, an 8dp spacer keeps the card's bottom gap.
                if (state.summaryList.isEmpty()) {
                    add(StringUtils.createSpaceModel("space_empty_16").apply {
                        height(DensityUtils.dp2px(8f).toInt())
                    })
                } else {
                    state.summaryList.forEach { item ->
                        add(HeatSummaryListItemBindingModel_().apply {
                            // The id joins type and heat as text, e.g. type 3 with 120 kcal gives
                            // "3_120".
                            id("${item.type}_${item.heat}")
                            onBind(KcalSummaryBinder(this@KcalDayFrag, item, state, 0))
                        })
                    }
                }
            })
        })
        // Throws if the fragment is not attached when the models are built.
        val context = this@KcalDayFrag.context!!
        add(HeatTipItemBindingModel_().apply {
            id()
            onBind(TipBindCallback(this, context, 5))
        })
    }

    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            // Both bounds are in seconds, e.g. a millisecond value of 1700000000000 becomes
            // 1700000000, matching the keys used by HeatHelper and the sport query.
            val startTime = selectedDate.L().l() / DateTimeConstants.MILLIS_PER_SECOND.toLong()
            val endTime = dividedTimestamp(
                selectedDate,
                DateTimeConstants.MILLIS_PER_SECOND.toLong()
            )
            val challenge = selectedDate.v().i()

            // 判断vip
            if (VipDataHelper.checkHeatVipLimit()) {
                // This flag reaches the chart through vipLimit in the controller.
                viewModel.updateVipLimit(true)
                val log: Logger3 = Logger3.withTag(logTag)
                log.log("updateVipLimit ture")
            } else {
                val log: Logger3 = Logger3.withTag(logTag)
                log.log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            b0_2.s1 {
                val dataList = ArrayList<HeatBean>()
                val oldSportMap = HeatHelper.getHourHeatMap(startTime, endTime)
                // One bean per hour 0 to 23, each stamped in seconds; an hour missing from the map
                // counts as 0 and gets the short bean with no values.
                for (i in 0..23) {
                    val timeStamp = selectedDate.L().z(i).l() / 1000
                    val eveyHourSport = HistoryHeatData()
                    eveyHourSport.dayTimestamp = timeStamp
                    eveyHourSport.walk = oldSportMap[i]?.walk ?: 0

                    dataList.add(
                        if (eveyHourSport.walk == 0) HeatBean(
                            HealthDataType.day, i, timeStamp, i
                        ) else HeatBean(
                            HealthDataType.day, i, timeStamp, i,
                            eveyHourSport.walk, eveyHourSport.walk, eveyHourSport.walk,
                            eveyHourSport.walk == 0,
                        )
                    )
                }
                // Picks the latest hour whose hold flag is false; if every hour is held, the x
                // time falls back to the day start and the selection becomes null.
                val last = dataList.lastOrNull { !it.hold }
                if (last != null) {
                    viewModel.updateXtime(last.day_timestamp)
                } else {
                    viewModel.updateXtime(startTime)
                }
                viewModel.updateCurrentSelectData(last)
                viewModel.updateDataList(dataList)

                val heatList = ArrayList<HeatSummaryItem>()
                val summaryMap = HeatHelper.getHeatMap(startTime, endTime)
                val allSportList = DaoManager.queryRange(
                    TodaySport::class.java,
                    TodaySportDao.Properties.DayTimestamp,
                    TodaySportDao.Properties.Type,
                    TodaySportDao.Properties.UserId,
                    startTime,
                    endTime
                ) as List<TodaySport>
                // Only records from special watch models with positive heat are taken out of the
                // total below.
                val notWalkAllSport =
                    allSportList.filter { WatchHelpers.isSpecialModel(it.watchId) && it.heat > 0 }

                val totalHeat = summaryMap.values.sumBy {
                    it.walk
                }
                val sportHeat = notWalkAllSport.sumBy { it.heat }
                // Walking heat is whatever the total leaves after that sport heat, never below
                // zero, e.g. 500 total minus 180 gives 320, while 180 minus 500 gives 0.
                val walkHeat = Math.max(totalHeat - sportHeat, 0)

                // Type -100 marks the walking row, apart from real sport type codes.
                heatList.add(HeatSummaryItem(-100, R.string.go_walk, walkHeat))
                // Groups every sport record with positive heat by type, whatever the watch model,
                // so two runs of 100 and 50 kcal make one 150 kcal row.
                val notZeroSportList =
                    allSportList.filter { it.heat > 0 }.groupBy { it.sportType }
                for ((key, value) in notZeroSportList) {
                    heatList.add(
                        HeatSummaryItem(
                            key,
                            SportCodes.getTypeNameRes(key),
                            value.sumBy { it.heat })
                    )
                }
                // Drops rows with zero heat, such as a walking row of 0, before they are sorted
                // and stored.
                val zeroIndex = heatList.filter { it.heat > 0 }
                val state = HeatHelper.sortHeatList(zeroIndex)
                viewModel.updateHeatTypeList(state)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postRunnable {
            withState(viewModel) {
                // Without a captured bitmap nothing is shared and only a log line is written.
                if (shareBitmap != null) {
                    val text = it.nowText
                    val label = it.selectTimeText
                    ShareHelper.shareFromFragment(
                        this@KcalDayFrag, text, label, shareBitmap!!,
                        shareContentBinding, shareAppBinding
                    )
                } else {
                    val log: Logger3 = Logger3.withTag(logTag)
                    log.log("share bitmap null")
                }
            }
        }
    }

    companion object

}
