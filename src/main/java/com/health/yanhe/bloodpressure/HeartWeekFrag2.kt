/*
 * Builds a one-week heart-rate page: loadData reads the readings for Monday to Sunday, works out
 * the week's highest, lowest and average rates plus one summary bean per day, and writes them into
 * HeartDataDetailViewModel. The Epoxy controller then turns the view model state into the time
 * selector, the value and chart group, the summary card, the record list and a link to a web page.
 * Two flows feed the same device-support flag: the user/device collector started in onCreate and
 * the HeartHelper observer started in onViewCreated. Sharing reads the same state for its label
 * and value text.
 */
package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.EmptyRecordModel
import app.epoxy.models.HealthDataDetalListTitleItemBindingModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.RecordItemModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import app.util2.AppUtils
import apputil.AppHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.bloodpressure.activity.HeartDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.share.ShareHelper
import databinding.CommonTimeSelect2Binding
import health.HeartRateBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.Logger3
import models.HeartChartModel
import org.joda.time.DateTime
import kotlin.math.roundToInt

/**
 * Week view of heart-rate data; the week bounds (monday, sunday) and the share bitmap come from
 * BaseHealthDataWeekFragment.
 */
class HeartWeekFrag2 : BaseHealthDataWeekFragment() {

    private val viewModel: HeartDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // the arguments are required; the "bp" value itself is not used here
        arguments!!.getLong("bp")

        // The view model is switched to week mode before any collector or load writes other state.
        viewModel.updateDataType(HealthDataType.week)
        // A watch id of "Y006" (any case) turns device support off; a null user row or any other
        // id turns it on.
        lifecycleScope.launchWhenCreated {
            AppDatabase.userDao().getUserAndInfoFlow()
                .distinctUntilChanged()
                .collectLatest { device ->
                    val userHelp =
                        device != null && device.user.watchDeviceId.equals("Y006", ignoreCase = true)
                    // This and the HeartHelper observer in onViewCreated write the same flag, so
                    // the later emission decides what the selector shows.
                    viewModel.updateDeviceSupport(!userHelp)
                }
        }
        updateWeekRange()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HeartHelper.observeDeviceSupport(lifecycleScope) { deviceSupport ->
            viewModel.updateDeviceSupport(deviceSupport)
        }
    }


    override fun createController(): BaseEpoxyController {
        // Each model below is built from the state snapshot passed in, so every value shown comes
        // from the view model and not from fragment fields.
        return buildController(viewModel) { state ->
            add(CommonTimeSelect2BindingModel().apply {
                id("time_select")
                time(state.getTimeLabel())
                selectTime(state.getTimeLabel())
                support(state.deviceSupport)
                // The click listeners are set on bind because the selector's data binding is only
                // reachable through the bound holder; -1 and 1 are passed to shiftWeek for the two
                // arrows.
                onBind { _, holder, _ ->
                    ((holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as CommonTimeSelect2Binding).apply {
                        iconCalendarChooesLeft.setOnClickListener { shiftWeek(-1) }
                        iconCalendarChooesRight.setOnClickListener { shiftWeek(1) }
                    }
                }
            })

            add(GroupModel_().apply {
                id("gp_share")
                layout(R.layout.common_group_share)

                // With no selected day the headline shows the default placeholder instead of a
                // number.
                val heatSummaryText = if (state.currentCharData == null) {
                    HeatSummaryText(getString(R.string.health_default_value), getString(R.string.bmp_unit), "")
                } else {
                    HeatSummaryText(state.currentCharData.displayValue(), getString(R.string.bmp_unit), "")
                }
                add(ValueUnitModel().apply {
                    id("heart_value")
                    summary(heatSummaryText)
                })

                add(HeartChartModel(HealthDataType.week).apply {
                    id("heart_chart")
                    selectData(state.currentCharData)
                    // The chart takes its x time in seconds, so now.millis is divided by 1000.
                    xTime(state.now.millis / 1000)
                    list(state.list)
                    // The selected day's dayTimestamp becomes the x time.
                    onSelect { bean: HeartRateBean? ->
                        viewModel.updateCurrentSelectData(bean)
                        if (bean != null) viewModel.updateXtime(bean.dayTimestamp)
                    }
                })

                // A maxRate of 0 is what loadData stores for a week with no readings, so it shows
                // the placeholder rather than a range.
                val rateRange = if (state.maxRate == 0) {
                    HeatSummaryText(
                        getString(R.string.health_default_value),
                        getString(R.string.bmp_unit),
                        getString(R.string.FA0238)
                    )
                } else {
                    HeatSummaryText(state.getRateRange(), getString(R.string.bmp_unit), getString(R.string.FA0238))
                }

                // The same zero convention applies to the average: 0 means no readings, not a rate
                // of 0.
                val heatSummaryText1 = if (state.avgRate == 0) {
                    HeatSummaryText(
                        getString(R.string.health_default_value),
                        getString(R.string.bmp_unit),
                        getString(R.string.FA0239)
                    )
                } else {
                    HeatSummaryText(state.avgRate.toString(), getString(R.string.bmp_unit), getString(R.string.FA0239))
                }
                add(BpCardModel().apply {
                    id("heart_card")
                    title(getString(R.string.week_content))
                    first(rateRange)
                    second(heatSummaryText1)
                    icon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
                })

            })

            add(GroupModel_().apply {
                id("bp_list")
                layout(R.layout.common_group)
                add(HealthDataDetalListTitleItemBindingModel().apply {
                    id("record_title")
                    setIcon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
                    setTitle(getString(R.string.measure_record))
                })
                // An empty visibleList yields a single empty-record row instead of any record
                // rows.
                if (state.visibleList.isEmpty()) {
                    add(EmptyRecordModel().apply {
                        id("record_empty")
                    })
                } else {
                    // Rows are shown in reverse order; the last shown row (the week's first day
                    // with readings) has no divider.
                    state.visibleList.asReversed().forEachIndexed { index, bean ->
                        add(RecordItemModel().apply {
                            // Row ids come from bean.index, so each visible bean needs a distinct
                            // index for Epoxy to tell rows apart.
                            id(bean.index.toLong())
                            record(bean)
                            // index counts positions in the reversed order, so with 7 rows only
                            // index 6, the final row shown, has no divider.
                            showDivider(index != state.visibleList.size - 1)
                        })
                    }
                }
            })

            add(MoreAboutBpModel().apply {
                id("more_about")
                title(getString(R.string.heart_more_about))
                clickListener {
                    // Opens the "/web/webview" route with the heart "more about" URL and the
                    // title-from-web flag set.
                    ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString("EXTRA_URL", AppHelper.getHeartMoreAboutUrl())
                        .navigation(activity)
                }
            })

        }
    }


    override fun onResult(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding2
    ) {
        // The state is read inside the posted block, so the label and value text are those current
        // when it runs.
        postToRecyclerView {
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        this,
                        state.getTimeLabel(),
                        state.getValueText(),
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding,
                    )
                } else {
                    Logger3.withTag(TAG).log("share bitmap null")
                }
            }

        }

    }

    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            // Filled with exactly seven beans, one per day from Monday, in loadData's loop.
            var listWeekData: MutableList<HeartRateBean> = ArrayList()

            // Bounds are in seconds: the start of Monday, and the last millisecond of Sunday
            // (23:59:59.999) truncated to 23:59:59.
            val startWeek = monday.withTimeAtStartOfDay().millis / 1000
            val endWeek = sunday.millisOfDay().withMaximumValue().millis / 1000

            // The VIP limit flag is written before any reading is loaded.
            val updateVipLimit = VipDataHelper.checkHeartVipLimit()
            if (updateVipLimit) {
                viewModel.updateVipLimit(true)
                Logger3.withTag(TAG).log("updateVipLimit ture")
            } else {
                Logger3.withTag(TAG).log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            coroutineScope {

                // The whole week is loaded once for the summary card; each day is loaded again
                // below for the per-day beans.
                val heartRateBeans = AppUtils.loadHeartRates(startWeek, endWeek)

                // Min and max both start from the first reading, so one reading gives min = max =
                // its rate.
                if (heartRateBeans.isNotEmpty()) {
                    var min = heartRateBeans.first().rate
                    for (itemBean in heartRateBeans) { // 遍历列表查找最值
                        if (min > itemBean.rate) {
                            min = itemBean.rate
                        }
                    }
                    var max = heartRateBeans.first().rate
                    for (itemBean in heartRateBeans) { // 遍历列表查找最值
                        if (max < itemBean.rate) {
                            max = itemBean.rate
                        }
                    }
                    var total = 0
                    for (itemBean in heartRateBeans) { // 遍历列表累计
                        total += itemBean.rate
                    }
                    // The average is rounded to the nearest whole number: rates 60, 70 and 81 give
                    // 211 / 3 = 70.33, stored as 70.
                    val avg = Math.round(1.0f * total / heartRateBeans.size)
                    viewModel.updateAvgData(max, min, avg)
                } else {
                    // An empty week stores 0 for all three values, which the controller reads as
                    // "no data".
                    viewModel.updateAvgData(0, 0, 0)
                }

                // i = 0 is Monday and i = 6 is Sunday; monday.plusDays(i) gives each day.
                for (i in 0..6) {

                    // Each day's bounds run from its start of day to 23:59:59, in seconds, like
                    // the week bounds.
                    val juncS = monday.plusDays(i).withTimeAtStartOfDay().millis / 1000
                    val juncE = monday.plusDays(i).millisOfDay().withMaximumValue().millis / 1000

                    // One query per day, so a load runs eight queries in all.
                    val list = AppUtils.loadHeartRates(juncS, juncE)
                    if (list.isNotEmpty()) {
                        var min = list.first().rate
                        for (itemBean in list) { // 遍历列表查找最值
                            if (min > itemBean.rate) {
                                min = itemBean.rate
                            }
                        }
                        var max = list.first().rate
                        for (itemBean in list) { // 遍历列表查找最值
                            if (max < itemBean.rate) {
                                max = itemBean.rate
                            }
                        }
                        var total = 0
                        for (itemBean in list) { // 遍历列表累计
                            total += itemBean.rate
                        }
                        // Same rounding as the weekly average, done here with roundToInt.
                        val avg = (1.0f * total / list.size).roundToInt()
                        // Days with readings carry max, min and average with a false final flag;
                        // the day's start second is passed as juncS.
                        listWeekData.add(HeartRateBean(HealthDataType.week, i.toLong(), juncS, i, 0, max, min, avg, false))

                    } else {

                        // Days without readings get zeros and a true final flag, so they still
                        // hold a slot in the chart.
                        listWeekData.add(HeartRateBean(HealthDataType.week, i.toLong(), juncS, i, 0, 0, 0, 0, true))

                    }
                }

                // Picks the latest day with readings: if only Monday and Wednesday have data,
                // Wednesday is chosen.
                val lastOrNull = listWeekData.lastOrNull { !it.hold }

                // The chart's x time moves to that day, or to the week start when every day is
                // empty.
                if (lastOrNull != null) {
                    // 最后一个有数据的日期戳
                    viewModel.updateXtime(lastOrNull.dayTimestamp)
                } else {
                    // 一周中都没有数据
                    viewModel.updateXtime(startWeek)
                }
                // null when the week is empty, which makes the headline show the placeholder.
                viewModel.updateCurrentSelectData(lastOrNull)
                // The list is written last, after the selection and x time it goes with.
                viewModel.updateDataList(listWeekData)
            }

        }
    }


    override fun onWeekChanged(now: DateTime) {
        // Only passes the new date to the view model; the week's data is loaded by loadData.
        viewModel.updateDataTime(now)
    }

    companion object {
        /** The week page around [time] (seconds, 0 = this week), of the signed-in user or of a followed one. */
        fun newInstance(time: Long, fromServer: Boolean, followUserId: Long) = HeartWeekFrag2().apply {
            // Stores "bp", "server" and "userId"; of these, onCreate reads only "bp".
            arguments = Bundle().apply {
                putLong("bp", time)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        }
    }

}
