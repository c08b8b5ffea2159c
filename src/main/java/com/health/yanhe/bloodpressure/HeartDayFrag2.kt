package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.w_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import calendar.CalendarSelectListener
import com.airbnb.epoxy.group
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.activity.HeartDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import common.AppContext
import kotlinx.coroutines.coroutineScope
import log.Logger
import models.bpCardInfo
import models.bpLoadMore
import models.bpViewMore
import models.commonTimeSelect2
import models.emptyRecord
import models.healthDataDetalHeartDayChar
import models.healthDataDetalListTitle
import models.moreAboutBp
import models.recordItem
import models.valueUnit
import org.joda.time.DateTime
import repository.queryHeartRateList
import summary.HeatSummaryText

class HeartDayFrag2 : BaseHealthDataDayFragment(), CalendarSelectListener {

    private val viewModel: HeartDataDetailViewModel by fragmentViewModel()


    /**
     * Picking a calendar date changes both the shown date and the queried range, so the data is
     * reloaded.
     */
    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.timeInMillis)
        viewModel.updateDataTime(selectedDate)
        loadData()
    }


    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.updateDataType(HealthDataType.day)
        // The fragment must be created with arguments, or this throws. If the "bp" key is missing,
        // getLong yields 0.
        storedTimestamp = arguments!!.getLong("bp")
        applyStoredDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HeartHelper.checkDeviceSupport(lifecycleScope) {
            viewModel.updateDeviceSupport(it)
        }
    }

    override fun epoxyController(): BaseEpoxyController = buildController(viewModel) { state ->
        commonTimeSelect2 {
            id("select_date")
            time(state.nowText)
            support(state.deviceSupport)
            selectTime(state.selectTimeText)
            clickListener { view ->
                if (view.id == R.id.iv_left) {
                    addDays(-1)
                } else {
                    addDays(1)
                }
            }
        }

        group {
            id("gp_share")
            layout(R.layout.common_group_share)

            // The whole share group root is kept, so the value, chart and summary can be captured
            // together for sharing.
            onBind { _, holder, _ -> shareView = holder.rootView }

            valueUnit {
                id("value_unit")
                val unit = getString(R.string.bmp_unit)

                value(
                    if (state.currentCharData == null) {
                        HeatSummaryText(getString(R.string.health_default_value), unit, "")
                    } else {
                        HeatSummaryText(state.currentCharData!!.heartRate().toString(), unit, "")
                    }
                )
            }
            healthDataDetalHeartDayChar {
                id("char")
                charData(state.currentCharData)
                dayStart(state.now.millis)
                chartList(state.list)
                vipLimit(state.vipLimit)
                // The chart callbacks are attached here, so point selection goes to the view model
                // and VIP clicks open the VIP page.
                rightListener { chart ->
                    chart.onVipClick = { VipDataHelper.openVipPage() }
                    chart.onSelect = { data -> viewModel.updateCurrentSelectData(data) }
                }
            }


            bpCardInfo {
                id("data_summary")
                val unit = getString(R.string.bmp_unit)
                // An average of 0 means there is no data for the day, so the placeholder is shown.
                val avgSummary = if (state.avgRate == 0) {
                    HeatSummaryText(getString(R.string.health_default_value), unit, getString(R.string.FA0238))
                } else {
                    HeatSummaryText(state.avgRateText.toString(), unit, getString(R.string.FA0238))
                }
                val maxSummary = if (state.maxRate == 0) {
                    HeatSummaryText(getString(R.string.health_default_value), unit, getString(R.string.FA0239))
                } else {
                    HeatSummaryText(state.maxRate.toString(), unit, getString(R.string.FA0239))
                }
                title(getString(R.string.today_content))
                content(avgSummary)
                titleDrawable(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_title_heart))
                bottom(maxSummary)
                infoClick { }
            }
        }


        group {
            id("bp_list")
            layout(R.layout.common_group)
            healthDataDetalListTitle {
                id("head")
                titleDrawable(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_title_heart))
                title(getString(R.string.measure_record))
            }

            if (state.list.isEmpty()) {
                emptyRecord {
                    id("empty")
                }
            } else {
                if (state.showMore) {
                    // When expanded, all rows are listed, followed by a toggle that collapses them
                    // again.
                    if (state.expend) {
                        state.list.forEachIndexed { _, bpDbModel ->
                            recordItem {
                                id(bpDbModel.id)
                                bpData(bpDbModel)
                                showLine(true)
                            }
                        }
                        bpViewMore {
                            id("view_more")
                            viewMoreClick {
                                viewModel.updateExpend(!state.expend)
                            }
                        }
                    } else {
                        // When collapsed, only the first 10 rows are listed, followed by a toggle
                        // that expands them.
                        state.list.take(10).forEachIndexed { _, bpDbModel ->
                            recordItem {
                                id(bpDbModel.id)
                                bpData(bpDbModel)
                                showLine(true)
                            }
                        }
                        bpLoadMore {
                            id("load_more")
                            loadMoreClick {
                                viewModel.updateExpend(!state.expend)
                            }
                        }
                    }
                } else {
                    state.list.forEachIndexed { k, bpDbModel ->
                        recordItem {
                            id(bpDbModel.id)
                            bpData(bpDbModel)
                            // In the short, non-collapsible list, the last row has no divider
                            // line.
                            showLine(k != state.list.size - 1)
                        }
                    }
                }
            }

        }

        //相关知识
        moreAboutBp {
            id("about")
            title(getString(R.string.heart_more_about))
            moreAboutClick {
                ARouter.getInstance().build("/web/webview")
                    .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                    .withString("EXTRA_URL", w_2.y())
                    .navigation(activity)
            }
        }

    }


    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            // query range of the selected day, in seconds
            val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
            // The end of the day is 23:59:59.999 of the selected date. Dividing by 1000 gives
            // whole seconds, so on a 24-hour day endTime = startTime + 86399.
            val endTime = selectedDate.millisOfDay().withMaximumValue().millis / 1000

            // The VIP limit is updated before the query, so the chart's limit state is set for the
            // new day's data.
            val checkData = VipDataHelper.checkBpVipLimit()
            if (checkData) {
                viewModel.updateVipLimit(true)
                Logger.tag(logTag()).d("updateVipLimit ture")
            } else {
                Logger.tag(logTag()).d("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }
            coroutineScope {
                val list = queryHeartRateList(startTime, endTime)
                if (list.isNotEmpty()) {
                    // The first record becomes the selected chart point, so the value above the
                    // chart matches the data. With no records it is cleared to null.
                    viewModel.updateCurrentSelectData(list.first())
                } else {
                    viewModel.updateCurrentSelectData(null)
                }
                // minOf and maxOf throw on an empty list, so the statistics are only computed when
                // there are records. An empty day resets all three values to 0, and the summary
                // card shows 0 as the placeholder.
                if (list.isNotEmpty()) {
                    val minData = list.minOf { it.rate }
                    val maxData = list.maxOf { it.rate }
                    val sumData = list.sumOf { it.rate }
                    // The average is taken as a float and then rounded. For example, rates 70 and
                    // 71 give 70.5, which rounds to 71.
                    val sumSize = sumData.toFloat() / list.size
                    // The argument order is max, min, then average.
                    viewModel.updateAvgData(maxData, minData, Math.round(sumSize))
                } else {
                    viewModel.updateAvgData(0, 0, 0)
                }
                // More than 10 records turns on the collapsible list. Exactly 10 or fewer are
                // always listed in full.
                viewModel.updateShowMore(list.size > 10)

                viewModel.updateDataList(list)
            }
        }
    }


    override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        showOnce {
            withState(viewModel) {
                // If no bitmap has been captured, sharing is skipped and only logged.
                if (shareBitmap != null) {
                    ShareHelper.startShare(
                        this, it.nowText, it.selectTimeText, shareBitmap!!,
                        shareContentBinding, shareAppBinding
                    )
                } else {
                    Logger.tag(logTag()).d("share bitmap null")
                }
            }
        }
    }

    /**
     * Unlike onDateSelected, this only moves the view model's date and does not reload the
     * records.
     */
    override fun onDateChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }


}
