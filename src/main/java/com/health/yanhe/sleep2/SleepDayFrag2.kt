/*
 * Shows one day of sleep data as a list of Epoxy cards built from SleepDataDetailViewModel state.
 * A date pick goes through onDateSelected, which stores selectedDate, updates the view model and
 * calls loadData. loadData sets the VIP-limit flag, queries the day's records, sorts them and
 * chooses a default selected entry before storing the list. createController turns the state it is
 * given into cards, and card clicks call back into the fragment through postAction. Chart taps
 * return to the view model through SleepItemSelectListener, and onResult shares the screenshot
 * along with the state's date texts.
 */
package com.health.yanhe.sleep2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import applog.AppLog
import app.calendar.CalendarSelectListener3
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import databinding.ShareAppBinding
import app.databinding.ShareContentBinding
import epoxymodel.emptyDialogCardModel
import epoxymodel.footerView
import epoxymodel.labelModel
import epoxymodel.sleepBar
import epoxymodel.sleepDayChartItem
import epoxymodel.sleepEmptyCard
import epoxymodel.sleepNoEyesCard
import epoxymodel.sleepSummary
import epoxymodel.sleepTip
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import summary.SleepTimeSpan
import java.util.Collections

class SleepDayFrag2 : BaseHealthDataDayFragment(), CalendarSelectListener3 {

    /**
     * Shared with SleepItemSelectListener, which writes the chart selection into it.
     */
    val viewModel: SleepDataDetailViewModel by fragmentViewModel()

    override fun onDateSelected(calendar: Calendar) {
        // The date is stored before loadData runs, because loadData builds its query window from
        // selectedDate.
        selectedDate = DateTime(calendar.timeInMillis)
        viewModel.updateDataTime(selectedDate)
        loadData()
    }

    companion object {
        private const val MILLIS_PER_SECOND = 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments to be set; a missing bundle throws here, and a missing "sleep" key
        // reads as 0.
        arguments!!.run {
            values = getLong("sleep")
        }
        viewModel.updateDataType()
        applyStoredDate()
    }

    /**
     * Unlike onDateSelected, this only updates the view model's time and does not reload the data.
     */
    override fun onDateChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }


    /**
     * Cards are laid out top to bottom: date selector, share group with summary, chart, tip and
     * content, then the footer.
     */
    override fun createController(): BaseEpoxyController = buildController(this, viewModel) { state ->
        // date selector
        emptyDialogCardModel(init = {
            time = state.nowText
            support = true
            selectTime = state.selectTimeText
            clickListener { postAction { this@SleepDayFrag2.showPicker() } }
        })

        // card share
        labelModel {
            id("gp_share")
            layout(R.layout.common_group_share)
            share { postAction { this@SleepDayFrag2.share() } }

            // card summary
            sleepSummary {
                id("sleep_summary")
                data(state.currentChartData.run {
                    // A null selection gives an empty span (false, 0, 0, 0). Otherwise the
                    // duration is split by 60, so 135 gives 2 and 15. The duration must be
                    // non-null.
                    if (this == null) SleepTimeSpan(false, 0, 0, 0) else SleepTimeSpan(true, type, (bean.duration!! / 60).toInt(), (bean.duration!! % 60).toInt())
                })
            }

            // card bar
            sleepDayChartItem {
                id("sleep_day_chart")
                data(SleepDataDetailViewModel.buildSleepItemList(state.list))
                selectItem(state.currentChartData)
                selectTime(state.now.millis)
                showVipLimit(state.showVipLimit)
                // The listener holds this fragment so that taps update viewModel's current
                // selection.
                selectListener(SleepItemSelectListener(this@SleepDayFrag2))
            }

            // tips
            sleepTip {
                id("sleep_tip")
                // The tip's flag and the content branch below both use the same type-3 duration
                // sum.
                hasSleep(state.sumType3Duration() != 0L)
            }

            // content
            if (state.list.isEmpty()) {
                sleepEmptyCard {
                    id("sleepPie")
                    text(getString(R.string.sleep_pie))
                }
            } else if (state.sumType3Duration() == 0L) {
                sleepNoEyesCard {
                    id("sleep_empty")
                    data(state)
                    action { postAction { handleSleepCancel() } }
                }
            } else {
                sleepBar {
                    id("sleep_bar")
                    data(state)
                    action { postAction { toDetailWithLabel() } }
                }
            }
        }

        // footer
        val context = this@SleepDayFrag2.context!!
        footerView {
            id("footerView")
            tips(AUtils.getFooter(context))
        }

    }

    override fun loadData() {
        lifecycleScope.launchWhenCreated {
            // query window: selected day shifted by 12 hours, in seconds
            val start = selectedDate.L().z(12).millis / MILLIS_PER_SECOND
            val end = selectedDate.v().i().z(12).millis / MILLIS_PER_SECOND
            AppLog.tag("Sleepday").d("sleep startTime=${start} sleep endTime${end}")

            // The result feeds state.showVipLimit, which the chart card reads.
            if (VipDataHelper.checkSleepVipLimit()) {
                viewModel.updateVipLimit(true)
                AppLog.tag(logTag()).d("updateVipLimit ture")
            } else {
                AppLog.tag(logTag()).d("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            // The list returned by the block becomes listData.
            val listData = coroutineScope { SleepChartAxisHelper.querySleepData(start, end) }


            val lastData =
                if (listData.isNotEmpty()) {
                    // Sorts listData in place, so the list stored below is also sorted.
                    Collections.sort(listData, SleepDataComparator)
                    SleepDataDetailViewModel.buildSleepItemList(listData)
                        .findLast { it.bean.duration != 0L }
                } else {
                    null
                }
            // The selection is set before the list, so the summary and chart get their default
            // entry together with the new records.
            viewModel.updateCurrentSelectData(lastData)
            viewModel.updateDataList(listData)

            AppLog.tag(logTag()).d("lastData $lastData")
            AppLog.tag(logTag()).d("listData ${listData.joinToString { it.toString() }}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding) {
        // When shareBitmap is missing, the share is skipped and only a log line is written.
        postRunnable {
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(this@SleepDayFrag2, state.nowText, state.selectTimeText, shareBitmap!!, shareContentBinding, shareAppBinding)
                } else {
                    AppLog.tag(logTag()).d("share bitmap null")
                }
            }
        }
    }
}
