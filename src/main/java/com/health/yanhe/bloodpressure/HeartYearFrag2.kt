/*
 * Shows one year of heart-rate readings as twelve monthly buckets, plus a yearly summary, a record
 * list and a sharing action. loadData reads rates through AppUtils.loadHeartRates for the whole
 * year and for each month, and pushes the results into HeartDataDetailViewModel. createController
 * builds the Epoxy models from that view model's state. Chart selection and the expand toggle
 * write back into the same state, so the chart, the summary and the list all read from one source.
 * Device support is first set from the stored user's watch id, then from HeartHelper's observer
 * once the view exists.
 */
package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.BpLoadMoreModel
import app.epoxy.models.BpViewMoreModel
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
import com.health.yanhe.base2.BaseHealthDataYearFragment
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
import logging.Logger3 as AppLog
import models.HeartChartModel
import org.joda.time.DateTime

/**
 * Year page that fills the hooks of BaseHealthDataYearFragment: createController, loadData,
 * onYearChanged and onResult.
 */
class HeartYearFrag2 : BaseHealthDataYearFragment() {

    /**
     * Fragment-scoped MvRx view model; the fragment, its chart and its list callbacks all read and
     * update this one state object.
     */
    val viewModel: HeartDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        // The data type is set before any load, so state getters such as getTimeLabel work in year
        // mode.
        viewModel.updateDataType(HealthDataType.year)
        lifecycleScope.launchWhenCreated {
            // A user whose watch id equals "Y006" (case-insensitive) is marked as unsupported. No
            // stored user, or any other id, counts as supported.
            AppDatabase.userDao().getUserAndInfo().let { info ->
                val simple =
                    info != null && info.user.watchDeviceId.equals("Y006", ignoreCase = true)
                viewModel.updateDeviceSupport(!simple)
            }
        }
        updateYearRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the database check in onCreate. Each value this observer emits overwrites
        // that earlier device-support flag.
        HeartHelper.observeDeviceSupport(lifecycleScope) { supportDevice ->
            viewModel.updateDeviceSupport(supportDevice)
        }
    }

    /**
     * Each build reads the current state as `it` and adds models in a fixed order: time selector,
     * share group, record list group, then the "more about" link.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) {
        add(CommonTimeSelect2BindingModel().apply {
            id("time_select")
            time(it.getTimeLabel())
            selectTime(it.getTimeLabel())
            support(it.deviceSupport)
            // The click listeners are attached on bind, because the binding exists only for a
            // bound holder. The arrows pass -1 or 1 to shiftYear.
            onBind { _, holder, _ ->
                ((holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as CommonTimeSelect2Binding).apply {
                    iconCalendarChooesLeft.setOnClickListener { shiftYear(-1) }
                    iconCalendarChooesRight.setOnClickListener { shiftYear(1) }
                }
            }
        })

        // Groups the current value, the chart and the yearly summary under the common_group_share
        // layout.
        val shareGroup = GroupModel_().apply {
            id("gp_share")
            layout(R.layout.common_group_share)
        }
        val current = it.currentCharData
        // With no selected bucket, the value shows the default placeholder instead of a number.
        val currentValue = if (current == null) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                ""
            )
        } else {
            HeatSummaryText(
                current.displayValue(),
                getString(R.string.bmp_unit),
                ""
            )
        }
        shareGroup.add(
            ValueUnitModel().apply {
                id("value_unit")
                summary(currentValue)
            }
        )

        shareGroup.add(
            HeartChartModel(HealthDataType.year).apply {
                id("chart")
                selectData(it.currentCharData)
                // The chart takes its x time in seconds, so the millisecond `now` is divided by
                // 1000.
                xTime(it.now.millis / 1000)
                list(it.list)
                // A tap with a bean selects it and moves the x time to its dayTimestamp. A null
                // tap clears the selection but leaves the x time as it was.
                onSelect { bean: HeartRateBean? ->
                    AppLog.tag("devtestselect").info("select $bean")
                    viewModel.updateCurrentSelectData(bean)
                    if (bean != null) viewModel.updateXtime(bean.dayTimestamp)
                }
            }
        )

        // A max of 0 is what loadData stores when the year has no readings, so 0 shows the
        // placeholder instead of a range.
        val maxText = if (it.maxRate == 0) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                getString(R.string.FA0238)
            )
        } else {
            HeatSummaryText(
                it.getRateRange(),
                getString(R.string.bmp_unit),
                getString(R.string.FA0238)
            )
        }
        // The average uses the same 0-means-no-data rule as the max.
        val avgText = if (it.avgRate == 0) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                getString(R.string.FA0239)
            )
        } else {
            HeatSummaryText(
                it.avgRate.toString(),
                getString(R.string.bmp_unit),
                getString(R.string.FA0239)
            )
        }
        shareGroup.add(
            BpCardModel().apply {
                id("summary")
                title(getString(R.string.year_content))
                first(maxText)
                second(avgText)
                icon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
            }
        )
        add(shareGroup)

        val listGroup = GroupModel_().apply {
            id("bp_list")
            layout(R.layout.common_group)
        }
        listGroup.add(
            HealthDataDetalListTitleItemBindingModel().apply {
                setListTitleId()
                setIcon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
                setTitle(getString(R.string.measure_record))
            }
        )
        // The branches are checked in order: an empty list first, then the showMore case (more
        // than ten months with data, set by loadData), and otherwise the full list.
        when {
            it.visibleList.isEmpty() -> {
                listGroup.add(
                    EmptyRecordModel().apply {
                        id("empty")
                    }
                )
            }

            it.showMore -> {
                //未展开更多的情况 只取最后10条
                if (it.expend) {
                    // Expanded: the whole list is shown newest first, and the view-more model
                    // flips expend back.
                    it.visibleList.asReversed().forEachIndexed { index, shareData ->
                        listGroup.add(
                            RecordItemModel().apply {
                                id(shareData.id)
                                record(shareData)
                                showDivider(true)
                            }
                        )
                    }
                    listGroup.add(
                        BpViewMoreModel().apply {
                            id("view_more")
                            clickListener { _ ->
                                viewModel.updateExpend(!it.expend)
                            }
                        }
                    )
                } else {
                    //还有更多
                    it.visibleList.asReversed().take(10).forEachIndexed { index, shareData ->
                        listGroup.add(
                            RecordItemModel().apply {
                                id(shareData.id)
                                record(shareData)
                                showDivider(true)
                            }
                        )
                    }
                    listGroup.add(
                        BpLoadMoreModel().apply {
                            id("load_more")
                            clickListener { _ ->
                                viewModel.updateExpend(!it.expend)
                            }
                        }
                    )
                }
            }

            else -> {
                it.visibleList.asReversed().forEachIndexed { index, shareData ->
                    listGroup.add(
                        RecordItemModel().apply {
                            id(shareData.id)
                            record(shareData)
                            // The divider is hidden under the final row. `it` here is the state,
                            // not the item, so the index is compared against the list size.
                            showDivider(index != it.visibleList.size - 1)
                        }
                    )
                }
            }
        }
        add(listGroup)

        add(
            MoreAboutBpModel().apply {
                id("more_about")
                title(getString(R.string.heart_more_about))
                clickListener {
                    // Opens the web view route with the heart "more about" URL, in the web page's
                    // own title mode.
                    ARouter.getInstance().build("/web/webview")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString("EXTRA_URL", AppHelper.getHeartMoreAboutUrl())
                        .navigation(activity)
                }
            }
        )
    }

    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            val listYear = mutableListOf<HeartRateBean>()

            // The range widens to whole months: start goes to day 1 of yearStart's month, and end
            // to the last day of yearEnd's month.
            val start = DateTime(yearStart).dayOfMonth().withMinimumValue()
            val end = DateTime(yearEnd).dayOfMonth().withMaximumValue()
            val startYear = start.withTimeAtStartOfDay().millis / 1000
            // The end bound is the last millisecond of that last day, truncated to seconds, so the
            // range includes the whole day.
            val endYear = end.millisOfDay().withMaximumValue().millis / 1000

            // This is the last day of the first month. Each month window's end is derived from it,
            // and Joda clamps the day when the target month is shorter (a 31st plus one month
            // becomes the 28th or 29th).
            val monthEnd = DateTime(yearStart).dayOfMonth().withMaximumValue()

            // The VIP limit flag is written before any data is loaded.
            if (VipDataHelper.checkHeartVipLimit()) {
                viewModel.updateVipLimit(true)
                AppLog.tag(TAG).info("updateVipLimit ture")
            } else {
                AppLog.tag(TAG).info("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }
            // coroutineScope suspends until the block finishes. The calls inside run one after
            // another, so listYear is complete before the code that follows it.
            coroutineScope {

                val simple = HealthDataType.year
                // Statistics for the whole year. The average is rounded half up: rates 60 and 61
                // give 121 / 2 = 60.5, which rounds to 61. No readings store 0, 0, 0, which
                // createController shows as placeholders.
                AppUtils.loadHeartRates(startYear, endYear).run {
                    if (isNotEmpty()) {

                        val min = this.minOf { it.rate }
                        val max = this.maxOf { it.rate }
                        val avg = Math.round(this.sumOf {
                            it.rate
                        }.toFloat() / this.size)

                        viewModel.updateAvgData(max, min, avg)
                    } else {
                        viewModel.updateAvgData(0, 0, 0)
                    }
                }
                // Builds exactly twelve entries. The index serves as both the id and the position,
                // and each month gets the same min, max and average as the year.
                repeat(12) { index ->

                    val startMonthTime = start.plusMonths(index).withTimeAtStartOfDay().millis / 1000
                    val endMonthTime = monthEnd.plusMonths(index).millisOfDay().withMaximumValue().millis / 1000

                    val data = AppUtils.loadHeartRates(startMonthTime, endMonthTime)
                    if (data.isNotEmpty()) {
                        val min = data.minOf { it.rate }
                        val max = data.maxOf { it.rate }
                        val avg = Math.round(data.sumOf {
                            it.rate
                        }.toFloat() / data.size)

                        listYear.add(
                            HeartRateBean(
                                simple,
                                index.toLong(),
                                startMonthTime,
                                index,
                                rateMax = max,
                                rateMin = min,
                                rateAvg = avg
                            )
                        )
                    } else {
                        // A month without readings still gets an entry with hold = true, so the
                        // chart keeps all twelve slots.
                        listYear.add(
                            HeartRateBean(
                                simple,
                                index.toLong(),
                                startMonthTime,
                                index,
                                hold = true
                            )
                        )
                    }
                }
            }
            // The last month with data becomes both the selection and the x position. If no month
            // has data, the x time falls back to the year start and the selection is set to null.
            val find = listYear.findLast { it.hold.not() }
            if (find != null) {
                viewModel.updateXtime(find.dayTimestamp)
            } else {
                viewModel.updateXtime(startYear)
            }
            viewModel.updateCurrentSelectData(find)
            // More than ten months with data (so 11 or 12) turns on the collapsed list with "load
            // more".
            viewModel.updateShowMore(listYear.filter { it.hold.not() }.size > 10)
            viewModel.updateDataList(listYear)
        }
    }

    override fun onYearChanged(time: DateTime) {
        viewModel.updateDataTime(time)
    }

    /**
     * The share runs after the pending RecyclerView work. It uses the state's time label and value
     * text, and shares only when shareBitmap is not null; otherwise it just logs.
     */
    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postToRecyclerView {
            withState(viewModel) {
                val fragment: BaseHealthDataYearFragment = this@HeartYearFrag2
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        fragment,
                        it.getTimeLabel(),
                        it.getValueText(),
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    AppLog.tag(fragment.TAG).info("share bitmap null")
                }
            }
        }
    }

    companion object {
        /** The year page around [time] (seconds, 0 = this year), of the signed-in user or of a followed one. */
        fun newInstance(time: Long, fromServer: Boolean, followUserId: Long) = HeartYearFrag2().apply {
            // "bp" is the key that onCreate reads back from these arguments.
            arguments = Bundle().apply {
                putLong("bp", time)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        }
    }
}
