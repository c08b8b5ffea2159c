package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.w_2
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import card.SmallInfo
import com.airbnb.epoxy.group
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.App
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.activity.BpDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import databinding.ShareAppBinding
import app.databinding.ShareContentBinding
import dial.sync.BpDbHelper
import factory.ModelFactory
import helper.PageRouter
import helper.PostcardHelper
import helper.TimeHelper
import jm.b0_2
import models.BpChartBindingModel
import models.BpRecordItemBindingModel
import models.BpRecordListBindingModel
import models.BpSmallInfoBindingModel
import models.BpStandardBindingModel
import models.BpSummaryBindingModel
import models.CollapseBindingModel
import models.DividerBindingModel
import models.EmptyDataBindingModel
import models.ExpandBindingModel
import models.MoreAboutBindingModel
import models.TitleBindingModel
import org.joda.time.DateTime
import settings.GlobalSettings

class BpDayFrag2 : BaseHealthDataDayFragment(), MavericksView {
    val viewModel: BpDataDetailViewModel by fragmentViewModel()

    private val dataMap = HashMap<Any, Any>()

    override fun createController(): BaseEpoxyController {
        return buildController(this, viewModel) { state ->
            val daySelectItem = ModelFactory.daySelect()
            daySelectItem.nowText(state.nowText)
            daySelectItem.showSwitch(true)
            daySelectItem.selectTimeText(state.selectTimeText)
            // false means back one day and true means forward one day.
            daySelectItem.switchListener { isNext ->
                if (!isNext) {
                    changeDay(-1)
                } else {
                    changeDay(1)
                }
            }
            add(daySelectItem)

            group {
                id("gp_share")
                layout(com.health.yanhe.doctornew.R.layout.common_group_share)
                // keeps a snapshot of the shared card for later sharing
                g0 { _, holder, _ ->
                    holder.rootView.post { shareBitmap = holder.rootView.drawToBitmap() }
                }
                // These three cards sit inside the share group, so they are what the shared bitmap
                // shows.
                add(
                    BpSmallInfoBindingModel()
                        .assignId()
                        .bpData(
                            if (state.selectedPressure == null) {
                                SmallInfo(
                                    getString(com.health.yanhe.doctornew.R.string.health_default_value),
                                    "mmHg",
                                    getString(com.health.yanhe.doctornew.R.string.xueya)
                                )
                            } else {
                                SmallInfo(
                                    state.selectedPressure.highPressure.toString() + "/" + state.selectedPressure.lowPressure,
                                    "mmHg",
                                    getString(com.health.yanhe.doctornew.R.string.xueya)
                                )
                            }
                        )
                        .pulseData(
                            if (state.selectedPressure == null || state.selectedPressure.pulse == 0) {
                                SmallInfo(
                                    getString(com.health.yanhe.doctornew.R.string.health_default_value),
                                    getString(com.health.yanhe.doctornew.R.string.bmp_unit),
                                    getString(com.health.yanhe.doctornew.R.string.pulse)
                                )
                            } else {
                                SmallInfo(
                                    state.selectedPressure.pulse.toString(),
                                    getString(com.health.yanhe.doctornew.R.string.bmp_unit),
                                    getString(com.health.yanhe.doctornew.R.string.pulse)
                                )
                            }
                        )
                )
                add(
                    BpChartBindingModel()
                        .assignId()
                        .vBloodPressure(state.selectedPressure)
                        .dash(state.dashData.values())
                        .trendVisiable(state.pressureList)
                        .selectedState(state.selectedState)
                        .isMeasured(state.measured)
                        .trendClickListener(state.trendState)
                        .threhold { pressure ->
                            if (pressure == null) {
                                VipDataHelper.openVipPage()
                            } else {
                                viewModel.selectPressure(pressure)
                            }
                        }
                )
                add(DividerBindingModel().assignId())
                add(
                    BpSummaryBindingModel()
                        .assignId()
                        .earlierData(
                            if (state.avgHigh == 0) {
                                SmallInfo(
                                    getString(com.health.yanhe.doctornew.R.string.health_default_value),
                                    "mmHg",
                                    getString(com.health.yanhe.doctornew.R.string.FA0213)
                                )
                            } else {
                                SmallInfo(
                                    state.avgHigh.toString() + "/" + state.avgLow,
                                    "mmHg",
                                    getString(com.health.yanhe.doctornew.R.string.FA0213)
                                )
                            }
                        )
                        .laterData(
                            if (state.avgPulse == 0) {
                                SmallInfo(
                                    getString(com.health.yanhe.doctornew.R.string.health_default_value),
                                    getString(com.health.yanhe.doctornew.R.string.bmp_unit),
                                    getString(com.health.yanhe.doctornew.R.string.FA0214)
                                )
                            } else {
                                SmallInfo(
                                    state.avgPulse.toString(),
                                    getString(com.health.yanhe.doctornew.R.string.bmp_unit),
                                    getString(com.health.yanhe.doctornew.R.string.FA0214)
                                )
                            }
                        )
                        .title(getString(com.health.yanhe.doctornew.R.string.today_content))
                        .iconRes(ContextCompat.getDrawable(App.instance, com.health.yanhe.doctornew.R.drawable.icon_title2))
                        .clickListener { }
                )
            }

            add(BpStandardBindingModel().assignId().hasData(state.hasData).shareClickListener {
                PageRouter.open("/Health/standard")
            })

            group {
                id("bp_list")
                layout(com.health.yanhe.doctornew.R.layout.common_group)
                add(TitleBindingModel()
                    .assignId()
                    .title(getString(com.health.yanhe.doctornew.R.string.measure_record))
                    .iconRes(ContextCompat.getDrawable(App.instance, com.health.yanhe.doctornew.R.drawable.icon_title2)))
                // The record list model is added only when there are records. An empty day gets
                // the placeholder below instead.
                if (state.pressureList.isNotEmpty()) {
                    add(
                        BpRecordListBindingModel()
                            .assignId()
                            .dataList(state.pressureList)
                            .hasData(state.hasData)
                            .hasMorePressures(state.hasMorePressures)
                            .clickListener {  }
                    )
                }

                if (state.pressureList.isEmpty()) {
                    //无数据
                    add(EmptyDataBindingModel().assignId())
                } else {
                    //超过10条
                    if (state.hasMore) {
                        if (state.expanded) {
                            //展示
                            state.pressureList.forEachIndexed { index, vBloodPressure ->
                                add(BpRecordItemBindingModel()
                                    .title(vBloodPressure.timeText)
                                    .vBloodPressure(vBloodPressure)
                                    .hasData(state.hasData)
                                    .hasMorePressures(state.hasMorePressures)
                                    .showarrow(true)
                                    .clickListener { model, _, _, _ ->
                                        viewModel.showDetail(model.pressureData)
                                    })
                            }
                            // The toggle uses the state captured at build time. The controller
                            // rebuilds on each state change, so the captured value is the current
                            // one.
                            add(CollapseBindingModel().assignId().clickListener { viewModel.setExpanded(!state.expanded) })

                            //收起 item
                        } else {
                            //收起
                            state.pressureList.take(10).forEachIndexed { index, vBloodPressure ->
                                add(
                                    BpRecordItemBindingModel()
                                        .title(vBloodPressure.timeText)
                                        .vBloodPressure(vBloodPressure)
                                        .hasData(state.hasData)
                                        .hasMorePressures(state.hasMorePressures)
                                        .showarrow(true)
                                        .clickListener { model, _, _, _ ->
                                            viewModel.showDetail(model.pressureData)
                                        }
                                )
                            }
                            add(ExpandBindingModel().assignId().clickListener { viewModel.setExpanded(!state.expanded) })
                        }
                    } else {
                        //不超过10条
                        state.pressureList.forEachIndexed { index, vBloodPressure ->
                            add(BpRecordItemBindingModel()
                                .title(vBloodPressure.timeText)
                                .vBloodPressure(vBloodPressure)
                                .hasData(state.hasData)
                                .hasMorePressures(state.hasMorePressures)
                                .showarrow(index != state.pressureList.size - 1)
                                .clickListener { model, _, _, _ ->
                                    viewModel.showDetail(model.pressureData)
                                })
                        }
                    }
                }
            }

            add(MoreAboutBindingModel().assignId().title(getString(com.health.yanhe.doctornew.R.string.more_about_bp)).clickListener {
                PostcardHelper.build("/web/webview", "EXTRA_TITLE_FORM_WEB", true)
                    .withString("EXTRA_URL", w_2.x())
                    .navigation(activity)
            })
        }
    }

    override fun loadData() {

        lifecycleScope.b {
            var startTime = selectedDate.L().l() / 1000
            var endTime = TimeHelper.toEndTime(selectedDate, 1000L)
            selectedDate.v().i()
            // The VIP limit is pushed to the view model before the day query starts.
            val isVip = VipDataHelper.isVip()
            if (isVip) {
                viewModel.updateVipLimit(true)
                loge(eTag = logTag()) { "updateVipLimit ture" }
            } else {
                loge(eTag = logTag()) { "updateVipLimit false" }
                viewModel.updateVipLimit(false)
            }

            b0_2.s1 {
                loadDataFor(startTime, endTime)
            }
        }
    }

    private suspend fun loadDataFor(startTime: Long, endTime: Long) {
        val listData = BpDbHelper.queryDay(
            BloodPressureDao.Properties.Pulse,
            BloodPressureDao.Properties.HighPressure,
            BloodPressureDao.Properties.DayTimestamp,
            BloodPressureDao.Properties.Type,
            BloodPressureDao.Properties.UserId,
            startTime, endTime
        )

        val list = mutableListOf<VBloodPressure>()

        listData.forEach {
            list.add(
                VBloodPressure(
                    HealthDataType.day,
                    it.id,
                    it.highPressure,
                    it.lowPressure,
                    it.pulse,
                    it.dayTimestamp,
                    timeIndex = w_2.B(it.dayTimestamp)
                )
            )
        }

        // toList() gives the chart and the dash their own read-only lists, separate from the
        // mutable list set below.
        viewModel.setChartData(list.toList())
        viewModel.setDashData(list.toList())

        if (list.isNotEmpty()) {
            // Averages are rounded half up from the float mean: highs of 121 and 122 give 243 / 2
            // = 121.5, shown as 122.
            val himAvg = Math.round(list.sumBy { it.highPressure } / list.size.toFloat())
            val lowAvg = Math.round(list.sumBy { it.lowPressure } / list.size.toFloat())
            val validePM = list.filter { it.pulse != 0 }
            // The pulse sum covers every record, but only non-zero pulses count in the divisor, so
            // pulses 70, 0 and 80 average 150 / 2 = 75. If every pulse is 0 this is 0 / 0f, which
            // is NaN, and Math.round turns NaN into 0, so the card shows the default value.
            val pulseAvg = Math.round(list.sumBy { it.pulse } / validePM.size.toFloat())

            viewModel.setAverage(himAvg, lowAvg, pulseAvg)
        } else {
            // With no records all three averages are 0. The summary card reads 0 as "no data" and
            // shows the default value.
            viewModel.setAverage(0, 0, 0)
        }


        // More than 10 records switches the list to a collapsible one: 11 records show the first
        // 10 plus an expand item.
        viewModel.setHasMore(list.size > 10)

        viewModel.setPressureList(list)
    }

    override fun onDateChanged(date: DateTime) {
        viewModel.setSelectedDate(date)
    }

    override fun onDateSelected(calendar: Calendar) {
        // selectedDate must be updated before loadData, because loadData builds its time range
        // from it.
        selectedDate = DateTime(calendar.j())
        viewModel.setSelectedDate(selectedDate)
        loadData()
    }

    companion object {
        /** A page of BPActivity: bp is the day (seconds) it opens on, server and userId the followed member. */
        fun newInstance(bp: Long, fromServer: Boolean, userId: Long) = BpDayFrag2().apply {
            arguments = Bundle().apply {
                putLong("bp", bp)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding) {
        postRunnable {
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.share(
                        this,
                        state.nowText,
                        state.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    loge(eTag = logTag()) { "share bitmap null" }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "bp" argument is required. The fragment throws here if it was created without
        // arguments.
        initTime = arguments!!.getLong("bp")
        initDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = GlobalSettings.getInstance()
        // Any change flagged by the global settings reloads the whole selected day.
        settings.dataChanged.observe(viewLifecycleOwner) {
            loadData()
        }
        // Only a real change of the standard triggers this. Each record is copied with the new
        // standard and the whole list is set again, so the state gets a new list rather than a
        // changed one.
        Transformations.distinctUntilChanged(settings.bp_standard).observe(viewLifecycleOwner) { value ->
            withState(viewModel) { state ->
                val list = ArrayList<VBloodPressure>()
                for (pressure in state.pressureList) {
                    list.add(pressure.copy(bpStandard = value))
                }
                viewModel.setPressureList(list)
            }
        }
    }
}
