package com.health.yanhe.breath

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.w_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.breath.KindBinder
import app.calendar.CalendarSelectListener3
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.user.UserHelper
import common.AppContext
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import health.BreathBean
import kotlinx.coroutines.coroutineScope
import logging.Logger3
import app.epoxy.models.ActionModel
import app.epoxy.models.BpCardModel
import app.epoxy.models.HealthDataDetalBreathDayCharItemModel
import app.epoxy.models.ValueUnitModel
import models.timeSelect
import org.joda.time.DateTime
import summary.HeatSummaryText
import app.util.WatchHelpers
import kotlin.math.roundToInt

/**
 * Day view of breath-rate records for one selected date. It also receives calendar picks through
 * CalendarSelectListener3.
 */
class BreathDayFrag : BaseHealthDataDayFragment(),
    CalendarSelectListener3 {

    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    companion object

    /**
     * selectedDate must be set before loadData, because loadData builds its query range from
     * selectedDate.
     */
    override fun onDateSelected(calendar: Calendar) {
        val dayTime = DateTime(calendar.timeInMillis)
        selectedDate = dayTime
        viewModel.updateDataTime(selectedDate)
        loadData()
    }

    /**
     * Only the view model's time changes here. No data is reloaded.
     */
    override fun onDateChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if arguments are null. A missing "breath" key gives 0. It must be set before
        // applyStoredDate.
        storedTimestamp = arguments!!.getLong("breath")
        viewModel.updateDataType(HealthDataType.day)
        applyStoredDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The support flag reaches the view model and drives timeSupported on the time selector.
        BreathHelper.startBreathSupportObserver(this, DeviceSupportObserver(this))
    }

    override fun epoxyController(): BaseEpoxyController {
        return buildController(viewModel) {
            timeSelect {
                id("time")
                title(it.nowText)
                timeSupported(it.deviceSupported)
                showRightIcon(it.selectTimeText)
                clickListener(ClickFragmentListener(this@BreathDayFrag))
            }
            // The value, chart and summary card share the one common_group_share layout.
            val shareGroup = GroupModel_()
            shareGroup.id("gp_share")
            shareGroup.layout(R.layout.common_group_share)
            shareGroup.g0(KindFragmentListener(this@BreathDayFrag, 0))
            shareGroup.add(ValueUnitModel().apply {
                initModel()
                val currentData1 = it.currentData
                // With no selected record, the placeholder value is shown instead of a reading.
                if (currentData1 == null) {
                    data(HeatSummaryText(getString(R.string.health_default_value), getString(R.string.bmp_unit), ""))
                } else {
                    data(HeatSummaryText(currentData1.displayText().toString(), getString(R.string.bmp_unit), ""))
                }
            })
            shareGroup.add(HealthDataDetalBreathDayCharItemModel().apply {
                initModel()
                setSelectItem(it.currentData)
                setTime(it.now.l())
                setList(it.list)
                setVipLimit(it.showVipLimit)
                clickListener(KindTargetListener(this@BreathDayFrag, 0))
            })
            shareGroup.add(BpCardModel().apply {
                initModel()
                title(getString(R.string.today_content))
                value(
                    if (it.maxBreath == 0) {
                        HeatSummaryText(getString(R.string.health_default_value), getString(R.string.bmp_unit), getString(R.string.FA0314))
                    } else {
                        HeatSummaryText(it.formatRange().toString(), getString(R.string.bmp_unit), getString(R.string.FA0314))
                    },
                )
                icon(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_titlebreathing))
                // An average of 0 also means no data and shows the placeholder.
                saveData(if (it.avgBreath == 0) {
                    HeatSummaryText(getString(R.string.health_default_value), getString(R.string.bmp_unit), getString(R.string.FA0315))
                } else {
                    HeatSummaryText(it.avgBreath.toString(), getString(R.string.bmp_unit), getString(R.string.FA0315))
                })
                iconTitleType(KindBinder.cardBinder)
            })
            add(shareGroup)
            // This throws if the fragment is not attached to a context.
            val context = this@BreathDayFrag.context!!
            add(ActionModel().apply {
                initModel()
                clickListener(ActionClickListener(this, context, 1))
            })
        }
    }

    override fun loadData() {
        lifecycleScope.b {
            // Milliseconds divided by 1000 give seconds. endTime must be in the same unit for the
            // DAO range.
            val startTime = selectedDate.L().l() / 1000L
            val endTime = WatchHelpers.dividedTimestamp(selectedDate, 1000L)
            selectedDate.v().i()
            // The VIP limit flag is set before the records load, so the chart can apply it.
            if (VipDataHelper.checkBreathVipLimit()) {
                viewModel.updateVipLimit(true)
                Logger3.withTag(logTag()).log("updateVipLimit ture")
            } else {
                Logger3.withTag(logTag()).log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }
            coroutineScope {
                val breathBeans =
                    AppDatabase.breathDao().getBreathList(UserHelper.userId.toLong(), startTime, endTime)
                        .map { deviceBreath ->
                            BreathBean().apply {
                                id = deviceBreath.id
                                dayTimestamp = deviceBreath.dayTimestamp
                                breath = deviceBreath.breath
                                dayTime = w_2.B(deviceBreath.dayTimestamp)
                            }
                        }
                // An empty day sets the selection to null, so a record from the previous date is
                // not left selected.
                if (breathBeans.isNotEmpty()) {
                    viewModel.updateCurrentSelectData(breathBeans.first())
                } else {
                    viewModel.updateCurrentSelectData(null)
                }
                // roundToInt rounds to the nearest integer, for example 16.4 to 16 and 16.5 to 17.
                // No rows gives null, which becomes 0.
                val avgBreath = AppDatabase.breathDao()
                    .getAvgBreath(UserHelper.userId.toLong(), startTime, endTime)?.roundToInt() ?: 0
                val maxBreath = AppDatabase.breathDao()
                    .getMaxBreath(UserHelper.userId.toLong(), startTime, endTime)?.roundToInt() ?: 0
                val minBreath = AppDatabase.breathDao()
                    .getMinBreath(UserHelper.userId.toLong(), startTime, endTime)?.roundToInt() ?: 0
                // The argument order is max, avg, min.
                viewModel.updateAvgData(maxBreath, avgBreath, minBreath)
                // "More" shows only for 11 or more records. Exactly 10 gives false.
                val isMore = breathBeans.size > 10
                viewModel.updateShowMore(isMore)
                viewModel.updateDataList(
                    breathBeans
                )
            }
        }
    }

    override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // Sharing runs later on the posted runnable. With no bitmap, nothing is shared and only a
        // log line is written.
        postRunnable {
            withState(viewModel) {
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(this, it.nowText, it.selectTimeText, shareBitmap!!, shareContentBinding, shareAppBinding)
                } else {
                    Logger3.withTag(logTag()).log("share bitmap null")
                }
            }
        }
    }
}
