/*
 * Shows one month of heart-rate data. `loadData` reads stored readings for the month around
 * `currentDate` and computes the minimum, maximum and rounded average for the whole month and for
 * each day. It pushes those results, the VIP-limit flag and a default selected day into
 * `HeartDataDetailViewModel`. `createController` rebuilds the Epoxy screen from that state: month
 * switcher, selected value, chart, range and average card, record list and a help link. Device
 * support is written to the same state from two places, the user-info flow started in `onCreate`
 * and the observer set up in `onViewCreated`, so whichever emits last decides the flag.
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
import com.health.yanhe.base2.BaseHealthDataMonthFragment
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
import logging.Logger3 as Logger
import models.HeartChartModel
import org.joda.time.DateTime

class HeartMonthFrag2 : BaseHealthDataMonthFragment() {

    /**
     * Scoped to this fragment and shared by `loadData`, the Epoxy controller, the share callback
     * and `refreshDate`, so every update made here is rendered by `createController`.
     */
    val viewModel: HeartDataDetailViewModel by fragmentViewModel()

    /**
     * Runs once the lifecycle reaches CREATED; every query below runs in sequence inside that
     * coroutine.
     */
    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            val list = ArrayList<HeartRateBean>()
            // `currentDate` must already be set here, because the `!!` throws on null.
            val dateTime = currentDate!!
            dateTime.withDayOfMonth(1).dayOfMonth().maximumValue
            // `firstDay` and `lastDay` keep `currentDate`'s time of day; the timestamps below
            // normalise them to the start and the end of the day.
            firstDay = dateTime.dayOfMonth().withMinimumValue()
            lastDay = dateTime.dayOfMonth().withMaximumValue()
            // Epoch seconds at midnight on day 1; this value is also the fallback selection when
            // the month has no data.
            val xtime = firstDay.withTimeAtStartOfDay().millis / 1000
            // Last millisecond of the last day, truncated to seconds, so the query covers the
            // whole final day.
            val endTimeTimestemp = lastDay.millisOfDay().withMaximumValue().millis / 1000
            lastDay.millisOfDay().withMaximumValue()


            // Both branches only log and forward the same boolean to the view model.
            val showVipLimit = VipDataHelper.checkHeartVipLimit()
            if (showVipLimit) {
                viewModel.updateVipLimit(true)
                Logger.tag(TAG).info("updateVipLimit ture")

            } else {
                Logger.tag(TAG).info("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }



            // `coroutineScope` returns only after the month query and all daily queries finish, so
            // `list` is complete before it is used below.
            coroutineScope {
                val monthDatas =
                    AppUtils.loadHeartRates(xtime, endTimeTimestemp)

                // A null or empty result stores 0, 0, 0; the summary card treats 0 as "no data"
                // and shows the placeholder text.
                if (!monthDatas.isNullOrEmpty()) {
                    val lowRate = monthDatas.minOf { it.rate }
                    val highRate = monthDatas.maxOf { it.rate }
                    // Float division, then `Math.round`: readings 60 and 61 give 60.5, which
                    // rounds to 61.
                    val avgRate = monthDatas.sumOf { it.rate }.div(monthDatas.size.toFloat())
                    viewModel.updateAvgData(
                        highRate, lowRate, Math.round(avgRate)
                    )
                } else {
                    viewModel.updateAvgData(0, 0, 0)
                }


                // Walks every calendar day (28 to 31) and runs one query per day, so `list` always
                // holds exactly `totalDay` beans in day order.
                var date = dateTime.withDayOfMonth(1)
                val totalDay = date.dayOfMonth().maximumValue

                for (day in 1..totalDay) {
                    date = date.withDayOfMonth(day)
                    val startTimeTimestamp = date.withTimeAtStartOfDay().millis / 1000
                    val endTimeTimestamp = date.millisOfDay().withMaximumValue().millis / 1000
                    val dayDatas =
                        AppUtils.loadHeartRates(startTimeTimestamp, endTimeTimestamp)
                    // Days with readings carry their own maximum, minimum and rounded average,
                    // computed the same way as the month totals.
                    if (!dayDatas.isNullOrEmpty()) {
                        val lowRate = dayDatas.minOf { it.rate }
                        val highRate = dayDatas.maxOf { it.rate }
                        val avgRate = dayDatas.sumOf { it.rate }.div(dayDatas.size.toFloat())
                        val item = HeartRateBean(
                            HealthDataType.month, day.toLong(), startTimeTimestamp, day - 1,
                            rateMax = highRate, rateMin = lowRate, rateAvg = Math.round(avgRate)
                        )
                        list.add(item)
                    } else {
                        // Days without readings are still added, marked `hold = true`, so the
                        // chart keeps one slot per day; later filters skip these.
                        val item = HeartRateBean(
                            HealthDataType.month, day.toLong(), startTimeTimestamp, day - 1, hold = true
                        )
                        list.add(item)
                    }

                }

            }

            // Selects the latest day that has data, so the newest reading is shown first.
            val selectTimestamp = list.lastOrNull {
                !it.hold
            }


            if (selectTimestamp != null) {
                viewModel.updateXtime(selectTimestamp.dayTimestamp)
            } else {
                // With no data in the month, the selected time falls back to the start of the
                // month.
                viewModel.updateXtime(xtime)
            }

            // The list is expandable only when more than 10 days have data, which matches the
            // `take(10)` used when the list is collapsed.
            viewModel.updateShowMore(list.filter {
                !it.hold
            }.size > 10)
            // The full list, including `hold` days, goes to the state together with the chosen
            // day, which may be null.
            viewModel.updateListAndCurrentSelectData(
                dateTime,
                list,
                selectTimestamp
            )


        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments!!
        bundle.getLong("bp")
        // Set before any data loads so the state knows it describes a month.
        viewModel.updateDataType(HealthDataType.month)
        //监听是否支持V2
        lifecycleScope.launchWhenCreated {
            AppDatabase.userDao().getUserAndInfoFlow()
                .distinctUntilChanged()
                .collectLatest {
                    // The extension `equals` on a nullable String returns false when there is no
                    // user or device id, so support is then reported as true; only a "Y006"
                    // device, in any letter case, reports false.
                    val isSupportV2 = it?.user?.watchDeviceId.equals("Y006", ignoreCase = true)
                    viewModel.updateDeviceSupport(!isSupportV2)
                }
        }
        // Runs after the view model is configured, so any date it sets applies to month data.
        refreshCurrentDate()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A second source of `deviceSupport`; it writes the same state as the user-info flow in
        // `onCreate`.
        initObserver()

    }

    private fun initObserver() {
        HeartHelper.observeDeviceSupport(lifecycleScope) {
            viewModel.updateDeviceSupport(it)
        }
    }

    /**
     * The builder runs again on every state change, so each model reflects the latest `data`
     * snapshot.
     */
    override fun createController(): BaseEpoxyController {
        return buildController(
            viewModel
        ) { data ->
            add(CommonTimeSelect2BindingModel().apply {
                id("time_select")
                time(data.getTimeLabel())
                support(data.deviceSupport)
                selectTime(data.getTimeLabel())
                // Listeners are attached again on every bind because holders are reused; the
                // arrows step the month back or forward by one.
                onBind { _, holder, _ ->
                    ((holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as CommonTimeSelect2Binding).apply {
                        iconCalendarChooesLeft.setOnClickListener { addMonths(-1) }
                        iconCalendarChooesRight.setOnClickListener { addMonths(1) }
                    }
                }
            })
            add(GroupModel_().apply {
                id("gp_share")
                layout(R.layout.common_group_share)

                add(
                    ValueUnitModel().apply {
                        id("value_unit")
                        // With no selected bean the value shows the default placeholder plus the
                        // unit.
                        summary(data.currentCharData?.let {
                            HeatSummaryText(it.displayValue(), getString(R.string.bmp_unit), "")
                        } ?: HeatSummaryText(getString(R.string.health_default_value), getString(R.string.bmp_unit), ""))
                    })
                add(
                    HeartChartModel(HealthDataType.month).apply {
                        id("chart")
                        selectData(data.currentCharData)
                        // The chart takes seconds, matching the timestamps stored in the beans.
                        xTime(data.now.millis / 1000)
                        list(data.list)
                        // A point selection also moves the selected timestamp.
                        onSelect { bean: HeartRateBean? ->
                            viewModel.updateCurrentSelectData(bean)
                            if (bean != null) viewModel.updateXtime(bean.dayTimestamp)
                        }
                    }
                )

                add(BpCardModel().apply {
                    id("summary")
                    title(getString(R.string.FA0240))
                    // `maxRate` is 0 only when the month had no readings (from `updateAvgData(0,
                    // 0, 0)`), so the placeholder replaces a "0" range.
                    val highNum = if (data.maxRate == 0) {
                        HeatSummaryText(getString(R.string.health_default_value),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0238)
                        )
                    } else {
                        HeatSummaryText(data.getRateRange(),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0238)
                        )
                    }
                    first(highNum)
                    // Uses the same 0-means-empty rule for the monthly average.
                    val lowNum = if (data.avgRate == 0) {
                        HeatSummaryText(getString(R.string.health_default_value),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0239)
                        )
                    } else {
                        HeatSummaryText(
                            data.avgRate.toString(),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0239)
                        )
                    }
                    second(lowNum)
                    icon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
                })
            })

            add(GroupModel_().apply {
                id("bp_list")
                layout(R.layout.common_group)
                add(HealthDataDetalListTitleItemBindingModel().apply {
                    id("list_title")
                    setIcon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
                    setTitle(getString(R.string.measure_record))
                })
                if (data.visibleList.isEmpty()) {
                    add(EmptyRecordModel().apply {
                        id("empty")
                    })
                } else {
                    // Each record is keyed by its `dayTimestamp`, so two beans for the same day
                    // would collide as Epoxy ids.
                    fun create(index: Int, record: HeartRateBean) = RecordItemModel().apply {
                        id(record.dayTimestamp)
                        record(record)
                        showDivider(true)
                    }
                    // records are listed newest first
                    if (data.showMore) {
                        // `expend` is read from this snapshot, so each click flips the value that
                        // was current when the list was built.
                        if (data.expend) {
                            (data.visibleList.asReversed()).forEachIndexed { index, record ->
                                add(create(index, record))
                            }

                            // When expanded, every record is shown, followed by a control that
                            // collapses the list.
                            add(BpViewMoreModel().apply {
                                id("view_more")
                                clickListener {
                                    viewModel.updateExpend(!data.expend)
                                }
                            })
                        } else {
                            (data.visibleList.asReversed().take(10)).forEachIndexed { index, record ->
                                add(create(index, record))
                            }

                            add(BpLoadMoreModel().apply {
                                id("load_more")
                                clickListener {
                                    viewModel.updateExpend(!data.expend)
                                }
                            })

                        }
                    } else {
                        data.visibleList.asReversed().forEachIndexed { index, record ->
                            add(create(index, record).apply {
                                // `index` counts within the reversed list, so `size - 1` is the
                                // oldest record; it is drawn last and has no divider.
                                if (index == data.visibleList.size - 1) {
                                    showDivider(false)
                                } else {
                                    showDivider(true)
                                }
                            })
                        }
                    }

                }
            })


            add(MoreAboutBpModel().apply {
                id("more_about")
                title(getString(R.string.heart_more_about))
                // Opens the web-view route with the heart help URL and asks that page to take its
                // title from the web content.
                clickListener {
                    ARouter.getInstance()
                        .build("/web/webview")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString(
                            "EXTRA_URL",
                            AppHelper.getHeartMoreAboutUrl()
                        )
                        .navigation(activity)
                }
            })

        }
    }


    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // Deferred through `postRunnable`, so the share reads the state and bitmap after the call
        // returns.
        postRunnable {
            withState(viewModel) { state ->
                runCatching { shareBitmap }.getOrNull()?.let {
                    ShareHelper.shareFromFragment(
                        this,
                        state.getTimeLabel(),
                        state.getValueText(),
                        it,
                        shareContentBinding,
                        shareAppBinding
                    )
                }
                    ?: Logger.tag(TAG).info("share bitmap null")
            }

        }
    }


    override fun refreshDate(date: DateTime?) {
        // A null date falls back to the current time.
        viewModel.updateDataTime(date ?: DateTime())
    }

    companion object {
        /** The month page around [time] (seconds, 0 = this month), of the signed-in user or of a followed one. */
        fun newInstance(time: Long, fromServer: Boolean, followUserId: Long) = HeartMonthFrag2().apply {
            arguments = Bundle().apply {
                putLong("bp", time)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        }
    }

}
