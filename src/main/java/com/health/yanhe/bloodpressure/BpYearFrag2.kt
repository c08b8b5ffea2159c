package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import calendar.CalendarSelectListener
import callbacks.BpGoalObserver
import callbacks.ListCallbacks
import callbacks.RecordCallbacks
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.App
import com.health.yanhe.base2.BaseHealthDataYearFragment
import com.health.yanhe.bloodpressure.activity.BpDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.net.DaoManager
import app.helper.HealthViewModel2
import kotlinx.coroutines.coroutineScope
import log.Logger
import app.epoxy.models.BpCardModel
import models.BpChartModel
import app.epoxy.models.BpLoadMoreModel
import app.epoxy.models.BpRecordModel
import app.epoxy.models.BpSpaceModel
import app.epoxy.models.BpValueRowModel
import app.epoxy.models.BpViewMoreModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.EmptyRecordModel
import app.epoxy.models.HealthDataDetalCharDspItemBindingModel
import app.epoxy.models.HealthDataDetalListTitleItemBindingModel
import app.epoxy.models.MoreAboutBpModel
import org.joda.time.DateTime
import summary.HeatSummaryText

/**
 * Year tab of the blood-pressure detail screen: one chart entry per month, a yearly average card
 * and the record list.
 */
class BpYearFrag2 : BaseHealthDataYearFragment(), CalendarSelectListener {

    val viewModel: BpDataDetailViewModel by fragmentViewModel()

    init {
        HashMap<Any, Any>()
    }

    /**
     * Picking a calendar date moves the fragment and view model to that time, then reloads the
     * twelve months.
     */
    override fun onDateSelected(calendar: Calendar) {
        currentDate = DateTime(calendar.timeInMillis)
        viewModel.setCurrentTime(currentDate)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the shared view model as showing yearly data before the year range is computed.
        viewModel.setDataType(HealthDataType.year)
        updateYearRange()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        HealthViewModel2.getInstance().goalBpRequestLive.observe(viewLifecycleOwner, BpGoalObserver(this))
        // distinctUntilChanged skips repeated emissions of the same standard, so an unchanged
        // value does not trigger a redundant update.
        HealthViewModel2.getInstance().bp_standard.distinctUntilChanged()
            .observe(viewLifecycleOwner, BpStandardObserver(this))
    }

    override fun createController(): BaseEpoxyController {
        return buildController(this, viewModel) { state ->
            add(CommonTimeSelect2BindingModel().apply {
                id()
                nowText(state.nowText)
                showSwitch(true)
                selectTimeText(state.selectTimeText)
                callbackBinder(BpTimeSelectCallback(this@BpYearFrag2, 3))
            })

            add(GroupModel_().apply {
                id("gp_share")
                layout(R.layout.common_group_share)
                onBind(BpShareGroupListener(this@BpYearFrag2, 1))
                add(BpValueRowModel().apply {
                    // With no selected month, the row shows the default placeholder instead of
                    // "high/low".
                    val maxData = state.selectBp?.run {
                        HeatSummaryText(highPressure.toString()+"/"+lowPressure,"mmHg",this@BpYearFrag2.getString(R.string.FA0213))
                    } ?: HeatSummaryText(this@BpYearFrag2.getString(R.string.health_default_value),"mmHg",this@BpYearFrag2.getString(R.string.FA0213))
                    val pulseData = state.selectBp?.run {
                        // A pulse of 0 means no pulse was recorded, so the placeholder is shown
                        // instead of "0".
                        if (pulse!=0) HeatSummaryText(pulse.toString(), this@BpYearFrag2.getString(R.string.bmp_unit),this@BpYearFrag2.getString(R.string.FA0214))
                        else HeatSummaryText(this@BpYearFrag2.getString(R.string.health_default_value),this@BpYearFrag2.getString(R.string.bmp_unit),this@BpYearFrag2.getString(R.string.FA0214))
                    } ?: HeatSummaryText(this@BpYearFrag2.getString(R.string.health_default_value),this@BpYearFrag2.getString(R.string.bmp_unit),this@BpYearFrag2.getString(R.string.FA0214))
                    id()
                    leftData(maxData)
                    rightData(pulseData)
                })
                add(BpChartModel().apply {
                    id()
                    data(state.selectBp)
                    list(state.chartData)
                    currentTime(state.currentTime)
                    yearDuring(state.yearDuring)
                    tab(state.selectTime)
                    callbackBinder(AlnoNiaCallbackBinder(state, this@BpYearFrag2))
                })
                add(HealthDataDetalCharDspItemBindingModel().apply {
                    id()
                })
                add(BpCardModel().apply {
                    // avgHigh is 0 only when the year has no records (setAverage(0,0,0)), so the
                    // placeholder is shown.
                    val dynamicLowPressureData = if (state.avgHigh == 0) {
                        HeatSummaryText(this@BpYearFrag2.getString(R.string.health_default_value),"mmHg",this@BpYearFrag2.getString(R.string.FA0213))
                    } else {
                        HeatSummaryText(state.avgHigh.toString() + "/" + state.avgLow, "mmHg", this@BpYearFrag2.getString(R.string.FA0213))
                    }
                    val pulseData = if (state.avgPulse == 0) {
                        HeatSummaryText(this@BpYearFrag2.getString(R.string.health_default_value),
                            this@BpYearFrag2.getString(R.string.bmp_unit),this@BpYearFrag2.getString(R.string.FA0214))
                    } else {
                        HeatSummaryText(state.avgPulse.toString(), this@BpYearFrag2.getString(R.string.bmp_unit),this@BpYearFrag2.getString(R.string.FA0214))
                    }
                    fromViewModel()
                    cardTitle(this@BpYearFrag2.getString(R.string.year_content))
                    leftData(dynamicLowPressureData)
                    drawableIcon(ContextCompat.getDrawable(App.instance, R.drawable.icon_card_title))
                    rightData(pulseData)
                    callbackBinder(BpMoreTipBinder.cardBinder)
                })
            })

            add(BpSpaceModel().apply {
                fromViewModel()
                bottomHeightDp(state.vipLimit)
                tipCallbackBinder(BpReportBinder.moreTipBinder)
            })

            add(GroupModel_().apply {
                id("bp_list")
                layout(R.layout.common_group)
                add(HealthDataDetalListTitleItemBindingModel().apply {
                    fromViewModel()
                    title(this@BpYearFrag2.getString(R.string.measure_record))
                    drawableIcon(ContextCompat.getDrawable(App.instance, R.drawable.icon_card_title))
                })
                // Three layouts: an empty placeholder, a long list that can be collapsed or
                // expanded, or a short list shown in full.
                if (state.recordList.isEmpty()) {
                    add(EmptyRecordModel().apply {
                        fromViewModel()
                    })
                } else if (state.hasMore) {
                    if (state.isExpanded) {
                        // Expanded: every record, newest first, followed by the control that
                        // collapses the list again.
                        state.recordList.asReversed().forEachIndexed { _, pressure ->
                            add(BpRecordModel().apply {
                                id(pressure.id)
                                bpData(pressure)
                                targetList(state.targetList)
                                showSplitLine(true)
                            })
                        }

                        add(BpViewMoreModel().apply {
                            fromViewModel()
                            callbackBinder(BpMonthYearEpoxyHandler(this@BpYearFrag2, state, 1))
                        })
                    } else {
                        // Collapsed: asReversed puts the newest first, so take(10) keeps the
                        // latest ten records.
                        state.recordList.asReversed().take(10).forEachIndexed { _, pressure ->
                            add(BpRecordModel().apply {
                                id(pressure.id)
                                bpData(pressure)
                                targetList(state.targetList)
                                vipLimit(state.vipLimit)
                                showSplitLine(true)
                                callbackBinder(RecordCallbacks.limitedRecord)
                            })
                        }

                        add(BpLoadMoreModel().apply {
                            fromViewModel()
                            callbackBinder(AlnoNiaBinder(this@BpYearFrag2, state))
                        })
                    }
                } else {
                    // Short list: all records, newest first.
                    state.recordList.asReversed().forEachIndexed { index: Int, pressure: VBloodPressure ->
                        add(BpRecordModel().apply {
                            id(pressure.id)
                            bpData(pressure)
                            vipLimit(state.vipLimit)
                            targetList(state.targetList)
                            // Only the last row has no divider; with 3 records, indices 0 and 1
                            // get one.
                            showSplitLine(index != state.recordList.size - 1)
                            callbackBinder(ListCallbacks.yearRecord)
                        })
                    }
                }
            })

            val itemModel = MoreAboutBpModel().apply {
                fromViewModel()
                moreMsg(getString(R.string.more_about_bp))
                callbackBinder(BpYearEpoxyCallback(this@BpYearFrag2, 1))
            }
            add(itemModel)
        }

    }

    override fun loadData() {
        // Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            val listYear = ArrayList<VBloodPressure>()
            val start = DateTime(yearStart).t().j()
            val end = DateTime(yearEnd).t().i()
            // Millisecond instants are divided by 1000 because the queries compare second
            // timestamps.
            val startYear = start.L().l() / 1000
            val endYear = end.v().i().l() / 1000
            val monthEnd = DateTime(yearStart).t().i()
            end.v().i()

            // The VIP limit is stored in the view model before the data loads; the spacer and
            // limited rows read it.
            val vipLimit = VipDataHelper.checkBpVipLimit()
            if (vipLimit){
                viewModel.setVipLimit(true)
                Logger.tag(logTag()).info("updateVipLimit ture")
            }else{
                Logger.tag(logTag()).info("updateVipLimit false")
                viewModel.setVipLimit(false)
            }

            //获取每月的数据
            coroutineScope {
                val listyearData = DaoManager.queryRange(
                    BloodPressure::class.java,
                    BloodPressureDao.Properties.DayTimestamp,
                    BloodPressureDao.Properties.Type,
                    BloodPressureDao.Properties.UserId,
                    startYear, endYear,
                )

                //计算年的平均值
                if (listyearData.isNotEmpty()){
                    // Math.round on a float gives the nearest Int, e.g. highs 120, 130, 126 give
                    // 376/3 = 125.33, shown as 125.
                    val bph = Math.round(listyearData.sumBy { it.highPressure}.toFloat()/listyearData.size)
                    val bpl = Math.round(listyearData.sumBy { it.lowPressure}.toFloat()/listyearData.size)
                    val validPul = listyearData.filter { it.pulse!=0 }
                    // Records with pulse 0 add nothing to the sum and are left out of the count,
                    // e.g. 70, 0, 80 gives 150/2 = 75.
                    val bpp = if (validPul.isEmpty()) 0 else Math.round(listyearData.sumBy { it.pulse}.toFloat()/validPul.size)
                    viewModel.setAverage(bph,bpl,bpp)
                }else{
                    viewModel.setAverage(0,0,0)
                }

                //计算显示的数据
                for (i in 0 until 12){
                    val starSecond = start.C(i).L().l() / 1000
                    // Each month is queried separately between its own start and end seconds.
                    val endSecond = monthEnd.C(i).v().i().l() / 1000
                    val listMonth = DaoManager.queryRange(
                        BloodPressure::class.java,
                        BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.Type,
                        BloodPressureDao.Properties.UserId,
                        starSecond, endSecond,
                    )
                    if (listMonth.isNotEmpty()){
                        val avgHighP = Math.round(listMonth.sumBy { it.highPressure }.toFloat() / listMonth.size)
                        val avgLowP = Math.round(listMonth.sumBy { it.lowPressure }.toFloat() / listMonth.size)
                        val validPul = listMonth.filter { it.pulse != 0 }
                        val avgPulse = if (validPul.isEmpty()) 0 else Math.round(listMonth.sumBy { it.pulse }.toFloat() / validPul.size)
                        listYear.add(VBloodPressure(HealthDataType.year,i,avgHighP,avgLowP,avgPulse,starSecond, position = i))
                    } else{
                        // A month without records adds a placeholder (isHold) that keeps its slot
                        // on the chart but has no values.
                        listYear.add(VBloodPressure(HealthDataType.year,i, dayTimestamp = starSecond, position = i, isHold = true))
                    }
                }
            }

            // More than ten months with data switches the list to the collapsible layout.
            viewModel.setHasMore(listYear.filter { it.isHold.not() }.size>10)
            viewModel.setChartData(listYear)
            // Selects the latest month with data, or null when the year has none, so the value row
            // falls back to placeholders.
            viewModel.setSelectBp(listYear.filter {
                !it.isHold
            }.lastOrNull())
        }
    }

    override fun onYearChanged(time: DateTime) {
        // Changing the year only updates the view model's current time here.
        viewModel.setCurrentTime(time)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // 分享
        postToRecyclerView {
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        this,
                        state.nowText,
                        state.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    Logger.tag(logTag()).info("share bitmap null")
                }
            }
        }
    }

    companion object {
        /** A page of BPActivity: bp is the day (seconds) it opens on, server and userId the followed member. */
        fun newInstance(bp: Long, fromServer: Boolean, userId: Long) = BpYearFrag2().apply {
            arguments = Bundle().apply {
                putLong("bp", bp)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }
}
