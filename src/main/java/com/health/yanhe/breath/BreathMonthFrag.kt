package com.health.yanhe.breath

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.breath.BreathDetailState
import app.context.AppContext
import tb.BreathDao
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.ActionModel
import app.epoxy.models.BpCardModel
import app.epoxy.models.BreathChartModel
import app.epoxy.models.ValueUnitModel
import app.helpers.AppUtils
import app.log.Logger3
import app.summary.HeatSummaryText
import app.text.StringUtils
import app.util.MiscHelpers
import app.util.WatchHelpers
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataMonthFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.user.UserHelper
import health.BreathBean
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import kotlin.math.roundToInt

class BreathMonthFrag : BaseHealthDataMonthFragment() {
    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        // Set the month data type before refreshDate so anything that refresh triggers already
        // sees month mode.
        viewModel.updateDataType(HealthDataType.month)
        refreshDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BreathHelper.startBreathSupportObserver(this) {
            viewModel.updateDeviceSupport(it)
        }
    }


    override fun epoxyController(): BaseEpoxyController {
        return buildController(this, viewModel) { state: BreathDetailState ->
            val emptyDialogModel = AppUtils.createEmptyDialog()
            // If no data exists, this placeholder shows the current and selected time texts and
            // whether the device supports breath data.
            emptyDialogModel.setTime(state.nowText)
            emptyDialogModel.setSupport(state.deviceSupported)
            emptyDialogModel.setSelectTime(state.selectTimeText)
            emptyDialogModel.setClickListener(BreathFragmentAction(this@BreathMonthFrag, 1))
            add(emptyDialogModel)
            val labelModel = MiscHelpers.createLabelModel(
                "gp_share",
                R.layout.common_group_share
            )
            labelModel.g0(BreathTargetAction(this@BreathMonthFrag, 2))
            val valueUnitModel = ValueUnitModel()
            // If nothing is selected yet, show the default placeholder value with the unit instead
            // of a number.
            val currentText = state.currentData?.let {
                HeatSummaryText(
                    it.displayText().toString(),
                    getString(R.string.bmp_unit),
                    ""
                )
            } ?: HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                ""
            )

            valueUnitModel.assignId()
            valueUnitModel.value(currentText)
            labelModel.add(valueUnitModel)
            val chartModel = BreathChartModel()
            chartModel.assignId()
            chartModel.currentData(state.currentData)
            chartModel.nowTime(state.now.l())
            chartModel.dataList(state.list)
            chartModel.showVipLimit(state.showVipLimit)
            chartModel.onSelect(BreathFragmentKindAction(this@BreathMonthFrag, 0))
            labelModel.add(chartModel)
            val bpCardModel = BpCardModel()
            // A maximum of 0 means the month had no readings, because null aggregates are turned
            // into 0 in loadData, so show the placeholder rather than "0".
            val rangeText = if (state.maxBreath == 0) {
                HeatSummaryText(
                    getString(R.string.health_default_value),
                    getString(R.string.bmp_unit),
                    getString(R.string.FA0314)
                )
            } else {
                HeatSummaryText(
                    state.formatRange().toString(),
                    getString(R.string.bmp_unit),
                    getString(R.string.FA0314)
                )
            }
            // Same rule for the average: 0 stands for "no readings", not for a real average of
            // zero.
            val avgText = if (state.avgBreath == 0) {
                HeatSummaryText(
                    getString(R.string.health_default_value),
                    getString(R.string.bmp_unit),
                    getString(R.string.FA0315)
                )
            } else {
                HeatSummaryText(
                    state.avgBreath.toString(),
                    getString(R.string.bmp_unit),
                    getString(R.string.FA0315)
                )
            }
            bpCardModel.assignId()
            bpCardModel.title(getString(R.string.FA0240))
            bpCardModel.firstValue(rangeText)
            bpCardModel.secondValue(avgText)
            bpCardModel.icon(
                ContextCompat.getDrawable(
                    AppContext.context,
                    R.drawable.icon_titlebreathing
                )
            )
            val cardStyle = StringUtils.DEFAULT_STYLE
            bpCardModel.style(cardStyle)
            labelModel.add(bpCardModel)
            add(labelModel)
            val actionModel1 = ActionModel()
            actionModel1.assignId()
            actionModel1.clickListener(BreathValueAction(actionModel1, context!!, 1))
            add(actionModel1)
        }
    }

    override fun loadData() {
        lifecycleScope.b {
            val beanList = ArrayList<BreathBean>()
            val month = currentDate
            val monthDays = month.G(1).t().g()
            firstDay =
                currentDate.t().j()
            lastDay =
                currentDate.t().i()
            // Both month bounds are divided by 1000, as the per-day bounds are below, so the
            // monthly and daily queries use the same unit.
            val firstDayTime = firstDay.L().l() / 1000
            val endTime = lastDay.v().i().l() / 1000
            lastDay.v().i()
            // The VIP limit flag is set before any query, so the chart's showVipLimit is already
            // current when the list arrives.
            val needLimit = VipDataHelper.checkBreathVipLimit()
            if (needLimit) {
                viewModel.updateVipLimit(true)
                Logger3.tag(logTag).info("updateVipLimit ture")
            } else {
                Logger3.tag(logTag).info("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }
            coroutineScope {
                val uid = UserHelper.userId.toLong()
                val breathDao: BreathDao = AppDatabase.breathDao()
                // An aggregate over an empty range comes back null and becomes 0, which the
                // summary card treats as "no data".
                val breathMin = breathDao.getMinBreath(uid, firstDayTime, endTime)
                    ?.roundToInt() ?: 0
                val breathMax = breathDao.getMaxBreath(uid, firstDayTime, endTime)
                    ?.roundToInt() ?: 0
                val breathAvg = breathDao.getAvgBreath(uid, firstDayTime, endTime)
                    ?.roundToInt() ?: 0
                // The argument order is max, min, avg, not the order in which they were queried.
                viewModel.updateAvgData(breathMax, breathMin, breathAvg)
                val firstDate = month.G(1)
                // monthIndex is 1-based and the range includes monthDays, giving one bean per day
                // of the month.
                for (monthIndex in 1..monthDays) {
                    val curDate = firstDate.G(monthIndex)
                    val dayEnd = curDate.L().l() / 1000
                    val dayBegin = WatchHelpers.dividedTimestamp(curDate, 1000)
                    // dayEnd is passed as the lower bound and dayBegin as the upper, the same
                    // (start, end) order as the monthly queries.
                    val breathMin = breathDao.getMinBreath(uid, dayEnd, dayBegin)
                        ?.roundToInt() ?: 0
                    val breathMax = breathDao.getMaxBreath(uid, dayEnd, dayBegin)
                        ?.roundToInt() ?: 0
                    val breathAvg = breathDao.getAvgBreath(uid, dayEnd, dayBegin)
                        ?.roundToInt() ?: 0
                    // Only the average decides whether a day has data. A day whose average rounds
                    // to 0 becomes a hold placeholder with all values 0.
                    val bean = if (breathAvg != 0) {
                        BreathBean(
                            HealthDataType.month,
                            dayEnd, dayEnd, monthIndex, breathMax, breathMin, breathAvg, false
                        )

                    } else {
                        BreathBean(
                            HealthDataType.month,
                            dayEnd, dayEnd, monthIndex, 0, 0, 0, true
                        )

                    }
                    beanList.add(bean)
                }
                // the last day that has data becomes the selected one
                val targetBean = beanList.lastOrNull { !it.hold }
                if (targetBean != null) {
                    viewModel.updateXtime(targetBean.dayTimestamp)
                } else {
                    // If no day in the month has data, the x position falls back to the month's
                    // first-day timestamp.
                    viewModel.updateXtime(firstDayTime)
                }

                // targetBean may be null here, which means no day is selected.
                viewModel.updateListAndCurrentSelectData(targetBean, currentDate, beanList)
            }
        }
    }

    override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // Deferred so shareBitmap has a chance to be ready. If it is still null, nothing is shared
        // and the miss is only logged.
        postRunnable {
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        this,
                        state.nowText,
                        state.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding,
                    )

                } else {
                    Logger3.tag(logTag).info("share bitmap null")
                }
            }
        }
    }

    override fun onDateChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }

    companion object
}
