/*
 * Shows one day of heart-rate readings as an Epoxy list: a date switcher, a share group with the
 * selected value, the chart and an average/max card, then the day's records and a knowledge link.
 * onCreate fixes the day type and the starting time from the arguments. A calendar pick sets the
 * date in the view model and calls loadData, which queries that day, computes the summary values
 * and pushes them and the list into HeartDataDetailViewModel. createController rebuilds every
 * model from that state, so the UI changes only through view-model updates, and sharing reads the
 * same state to label the bitmap.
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
import app.calendar.CalendarSelectListener3
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import com.health.yanhe.App
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.activity.HeartDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import databinding.CommonTimeSelect2Binding
import kotlinx.coroutines.coroutineScope
import logging.Logger3 as Logger
import models.HeartChartModel
import org.joda.time.DateTime

class HeartDayFrag2 : BaseHealthDataDayFragment(), CalendarSelectListener3 {

    /**
     * Scoped to this fragment; holds the date, the data type, the list and the summary numbers
     * that createController renders.
     */
    private val viewModel: HeartDataDetailViewModel by fragmentViewModel()


    /**
     * selectedDate must be assigned before loadData, since loadData dereferences it with !! to
     * build the query range.
     */
    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.timeInMillis)
        viewModel.updateDataTime(selectedDate!!)
        loadData()
    }


    companion object {
        /** The day page at [time] (seconds, 0 = today), of the signed-in user or of a followed one. */
        fun newInstance(time: Long, fromServer: Boolean, followUserId: Long) = HeartDayFrag2().apply {
            // Of these three keys, only "bp" is read back in onCreate.
            arguments = Bundle().apply {
                putLong("bp", time)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        }
    }

    /**
     * arguments!! throws if the fragment was created without the bundle from newInstance; a
     * missing "bp" key reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.updateDataType(HealthDataType.day)
        storedTimestamp = arguments!!.getLong("bp")
        applyStoredDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The support flag collected here ends up in state.deviceSupport, which the date selector
        // model receives.
        HeartHelper.observeDeviceSupport(lifecycleScope) {
            viewModel.updateDeviceSupport(it)
        }
    }

    /**
     * Called with the current state on each rebuild; the fixed ids let Epoxy match models between
     * rebuilds.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        add(CommonTimeSelect2BindingModel().apply {
            id("select_date")
            time(state.getTimeLabel())
            support(state.deviceSupport)
            selectTime(state.getTimeLabel())
            // The arrow listeners are attached on bind because they live on views of the bound
            // layout; they call addDays with -1 and 1.
            onBind { _, holder, _ ->
                ((holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as CommonTimeSelect2Binding).apply {
                    iconCalendarChooesLeft.setOnClickListener { addDays(-1) }
                    iconCalendarChooesRight.setOnClickListener { addDays(1) }
                }
            }
        })

        add(GroupModel_().apply {
            id("gp_share")
            layout(R.layout.common_group_share)

            val unit = getString(R.string.bmp_unit)
            add(ValueUnitModel().apply {
                id("value_unit")
                summary(
                    if (state.currentCharData == null) {
                        HeatSummaryText(getString(R.string.health_default_value), unit, "")
                    } else {
                        HeatSummaryText(state.currentCharData.heartRate().toString(), unit, "")
                    }
                )
            })
            // Point selection goes to the view model.
            add(HeartChartModel(HealthDataType.day).apply {
                id("char")
                selectData(state.currentCharData)
                // The chart's x time is in seconds, e.g. 1700000000123 ms becomes 1700000000.
                xTime(state.now.millis / 1000)
                list(state.list)
                // A tap on the chart sets currentCharData, which in turn changes the value header
                // above on the next rebuild.
                onSelect { data -> viewModel.updateCurrentSelectData(data) }
            })

            add(BpCardModel().apply {
                id("data_summary")
                // Zero is treated as "no data": loadData passes 0, 0, 0 for an empty day, so both
                // cells show the placeholder.
                val avgSummary = if (state.avgRate == 0) {
                    HeatSummaryText(getString(R.string.health_default_value), unit, getString(R.string.FA0238))
                } else {
                    HeatSummaryText(state.avgRate.toString(), unit, getString(R.string.FA0238))
                }
                val maxSummary = if (state.maxRate == 0) {
                    HeatSummaryText(getString(R.string.health_default_value), unit, getString(R.string.FA0239))
                } else {
                    HeatSummaryText(state.maxRate.toString(), unit, getString(R.string.FA0239))
                }
                title(getString(R.string.today_content))
                first(avgSummary)
                icon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
                second(maxSummary)
            })
        })

        add(GroupModel_().apply {
            id("bp_list")
            layout(R.layout.common_group)
            add(HealthDataDetalListTitleItemBindingModel().apply {
                id("head")
                setIcon(ContextCompat.getDrawable(App.context, R.drawable.icon_title_heart))
                setTitle(getString(R.string.measure_record))
            })

            // Three layouts: the empty record, a capped list with a toggle when showMore is set,
            // or the whole list with no toggle.
            if (state.list.isEmpty()) {
                add(EmptyRecordModel().apply {
                    id("empty")
                })
            } else {
                if (state.showMore) {
                    // Expanded: every record plus a "view more" model whose click flips expend
                    // back.
                    if (state.expend) {
                        state.list.forEachIndexed { _, bpDbModel ->
                            add(RecordItemModel().apply {
                                id(bpDbModel.id)
                                record(bpDbModel)
                                showDivider(true)
                            })
                        }
                        add(BpViewMoreModel().apply {
                            id("view_more")
                            clickListener {
                                viewModel.updateExpend(!state.expend)
                            }
                        })
                    } else {
                        // Collapsed: only the first 10 records, followed by a "load more" model
                        // that flips expend.
                        state.list.take(10).forEachIndexed { _, bpDbModel ->
                            add(RecordItemModel().apply {
                                id(bpDbModel.id)
                                record(bpDbModel)
                                showDivider(true)
                            })
                        }
                        add(BpLoadMoreModel().apply {
                            id("load_more")
                            clickListener {
                                viewModel.updateExpend(!state.expend)
                            }
                        })
                    }
                } else {
                    state.list.forEachIndexed { k, bpDbModel ->
                        add(RecordItemModel().apply {
                            id(bpDbModel.id)
                            record(bpDbModel)
                            // Only the last row drops its divider, e.g. with 3 records indices 0
                            // and 1 get one.
                            showDivider(k != state.list.size - 1)
                        })
                    }
                }
            }

        })

        //相关知识
        add(MoreAboutBpModel().apply {
            id("about")
            title(getString(R.string.heart_more_about))
            clickListener {
                // Opens the web view route with the heart knowledge URL and a flag for the title.
                ARouter.getInstance().build("/web/webview")
                    .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                    .withString("EXTRA_URL", AppHelper.getHeartMoreAboutUrl())
                    .navigation(activity)
            }
        })

    }


    override fun loadData() {
        // launchWhenCreated ties the query to the fragment's lifecycle and suspends the block
        // while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            // query range of the selected day, in seconds
            val startTime = selectedDate!!.withTimeAtStartOfDay().millis / 1000
            // withMaximumValue on millisOfDay gives the day's last millisecond, so the range runs
            // from 00:00:00 to 23:59:59 in seconds.
            val endTime = selectedDate!!.millisOfDay().withMaximumValue().millis / 1000

            // The VIP limit flag is pushed before the data query, so it is already in state when
            // the list arrives.
            val checkData = VipDataHelper.checkBpVipLimit()
            if (checkData) {
                viewModel.updateVipLimit(true)
                Logger.tag(TAG).d("updateVipLimit ture")
            } else {
                Logger.tag(TAG).d("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }
            coroutineScope {
                val list = AppUtils.loadHeartRatesWithDay(startTime, endTime)
                if (list.isNotEmpty()) {
                    // The first reading becomes the selected chart point; an empty day clears the
                    // selection.
                    viewModel.updateCurrentSelectData(list.first())
                } else {
                    viewModel.updateCurrentSelectData(null)
                }
                if (list.isNotEmpty()) {
                    val minData = list.minOf { it.rate }
                    val maxData = list.maxOf { it.rate }
                    val sumData = list.sumOf { it.rate }
                    // Float division then Math.round: rates 70 and 71 sum to 141, 141 / 2 = 70.5,
                    // which rounds to 71. The arguments go to updateAvgData as max, min, average.
                    val sumSize = sumData.toFloat() / list.size
                    viewModel.updateAvgData(maxData, minData, Math.round(sumSize))
                } else {
                    viewModel.updateAvgData(0, 0, 0)
                }
                // Strictly more than 10 turns on the capped layout; exactly 10 records show as a
                // plain list.
                viewModel.updateShowMore(list.size > 10)

                // The list is pushed last, after the selection and summary values.
                viewModel.updateDataList(list)
            }
        }
    }


    override fun onResult(content: ShareContentBinding, app: ShareAppBinding2) {
        // The share runs through postRunnable, and withState reads one snapshot, so the label and
        // value text come from the same state.
        postRunnable {
            withState(viewModel) {
                // runCatching turns any exception from reading shareBitmap into null, so a failure
                // and a missing bitmap both end in the log branch.
                val bitmap = runCatching { shareBitmap }.getOrNull()
                if (bitmap != null) {
                    ShareHelper.shareFromFragment(
                        this, it.getTimeLabel(), it.getValueText(), bitmap,
                        content, app
                    )
                } else {
                    Logger.tag(TAG).d("share bitmap null")
                }
            }
        }
    }

    override fun onDateChanged(now: DateTime?) {
        // A null date falls back to the current time.
        viewModel.updateDataTime(now ?: DateTime())
    }


}
