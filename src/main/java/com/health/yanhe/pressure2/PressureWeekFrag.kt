package com.health.yanhe.pressure2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import appcontext.AppContext
import health.PressureBean
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.user.UserHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import epoxygroup.GroupModels
import app.epoxy.models.BpCardModel
import app.epoxy.models.FooterModel
import app.epoxy.models.PressureDataCharDspItemModel
import epoxymodels.PressureListModel
import app.epoxy.models.ValueUnitModel
import kotlinx.coroutines.coroutineScope
import logger.Logger3
import org.joda.time.DateTime
import pressure.BpCardClickListener
import timeselect.TimeSelectModels
import valueunit.ValueUnit
import kotlin.math.roundToInt

/**
 * Week view of pressure data: seven daily averages plus week-wide high, low and count, all read
 * from the local database.
 */
class PressureWeekFrag : BaseHealthDataWeekFragment() {

    /**
     * Rebuilt from viewModel state; the share group holds the value, list, chart and card so they
     * form one shareable block.
     */
    override fun epoxyController(): BaseEpoxyController {
        return buildController(viewModel) {
            val timeSelectModel = TimeSelectModels.create()
            timeSelectModel.time(it.nowText)
            timeSelectModel.selectTime(it.selectTimeText)
            timeSelectModel.support(it.selectSupport)
            timeSelectModel.clickListener(PressureWeekYearEpoxyBinder(this@PressureWeekFrag, 0))
            add(timeSelectModel)

            val shareGroup = GroupModels.create("gp_share", R.layout.common_group_share)
            shareGroup.g0(PressureGroupListener(this@PressureWeekFrag))

            val valueUnitModel = ValueUnitModel()
            val selectBean = it.selectBean
            // A null selection shows the default placeholder instead of a value.
            val averageValue = if (selectBean == null) {
                ValueUnit(getString(R.string.health_default_value), "", "")
            } else {
                ValueUnit(selectBean.valueText, "", "")
            }
            valueUnitModel.applyId()
            valueUnitModel.valueUnit(averageValue)
            shareGroup.add(valueUnitModel)

            val pressureListModel = PressureListModel()
            pressureListModel.applyId()
            pressureListModel.selectBean(it.selectBean)
            pressureListModel.list(it.listData.l())
            pressureListModel.support(it.support)
            pressureListModel.vip(it.vipLimit)
            pressureListModel.listener(SelectClickHandler(this@PressureWeekFrag, 2))
            shareGroup.add(pressureListModel)

            val charDspModel = PressureDataCharDspItemModel()
            charDspModel.applyId()
            shareGroup.add(charDspModel)

            val bpCardModel = BpCardModel()
            // A zero average means no readings in range, because a null DAO average is stored as
            // 0, so the placeholder is shown.
            val highValue = if (it.avgHigh == 0) {
                ValueUnit(getString(R.string.health_default_value), "", getString(R.string.FA0310))
            } else {
                ValueUnit(it.avgHighValue.toString(), "", getString(R.string.FA0310))
            }
            val avgLow = it.avgLow
            val lowValue = if (avgLow == 0) {
                ValueUnit(getString(R.string.health_default_value), "", getString(R.string.FA0311))
            } else {
                ValueUnit(avgLow.toString(), "", getString(R.string.FA0311))
            }
            bpCardModel.applyId()
            bpCardModel.content(getString(R.string.week_content))
            bpCardModel.highValue(highValue)
            bpCardModel.lowValue(lowValue)
            bpCardModel.icon(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_pressure2))
            bpCardModel.listener(BpCardClickListener)
            shareGroup.add(bpCardModel)
            add(shareGroup)

            val fragmentContext = this@PressureWeekFrag.context!!
            val footerModel = FooterModel()
            footerModel.applyId()
            footerModel.listener(FooterItemBinder(footerModel, fragmentContext, 1))
            add(footerModel)
        }
    }

    /**
     * Runs after the RecyclerView is posted to; nothing is shared when no bitmap exists, only a
     * log line.
     */
    override fun share(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding2
    ) {
        postToRecyclerView {
            withState(viewModel) {
                if (shareBitmap != null) {
                    ShareHelper.shareImage(
                        this@PressureWeekFrag,
                        it.nowText,
                        it.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    Logger3.tag(logTag()).log("share bitmap null")
                }
            }
        }
    }

    /**
     * Sets the VIP flag first, then the week totals, then the seven days, then the selection and
     * list.
     */
    override fun loadData() {
        lifecycleScope.b {
            val listWeekData = ArrayList<PressureBean>()
            // Bounds are divided by 1000 before querying; the day bounds below use the same scale,
            // so startWeek and a day's time are interchangeable for setSelectTime.
            val startWeek = startDate().L().l() / 1000
            val endWeek = endDate().v().i().l() / 1000
            endDate().v().i()
            if (VipDataHelper.checkPressureVipLimit()) {
                viewModel.setVipLimit(true)
                Logger3.tag(logTag()).log("updateVipLimit ture")
            } else {
                Logger3.tag(logTag()).log("updateVipLimit false")
                viewModel.setVipLimit(false)
            }
            coroutineScope {
                // A null result (no rows) becomes 0; averages are rounded, e.g. 120.5 gives 121.
                val weekHigh = AppDatabase.pressureDao()
                    .getAvgHigh(UserHelper.userId.toLong(), startWeek, endWeek)?.roundToInt() ?: 0
                val weekLow = AppDatabase.pressureDao()
                    .getAvgLow(UserHelper.userId.toLong(), startWeek, endWeek)?.roundToInt() ?: 0
                val weekCount = AppDatabase.pressureDao()
                    .getCount(UserHelper.userId.toLong(), startWeek, endWeek)?.roundToInt() ?: 0
                viewModel.updateWeekAverage(weekLow, weekHigh, weekCount)

                // Always yields seven entries, indexes 0 to 6, one per day, even for days without
                // readings.
                for (i in 0 until 7) {
                    val dayStart = startDate().y(i).L().l() / 1000
                    val dayEnd = startDate().y(i).v().i().l() / 1000
                    val dayHigh = AppDatabase.pressureDao()
                        .getAvgHigh(UserHelper.userId.toLong(), dayStart, dayEnd)?.roundToInt() ?: 0
                    val dayLow = AppDatabase.pressureDao()
                        .getAvgLow(UserHelper.userId.toLong(), dayStart, dayEnd)?.roundToInt() ?: 0
                    val dayCount = AppDatabase.pressureDao()
                        .getCount(UserHelper.userId.toLong(), dayStart, dayEnd)?.roundToInt() ?: 0
                    // A day with no readings gets an empty bean with no values, so the list keeps
                    // its fixed length.
                    if (dayCount == 0) {
                        listWeekData.add(PressureBean(HealthDataType.week, i, dayStart, i, empty = true))
                    } else {
                        listWeekData.add(
                            PressureBean(
                                HealthDataType.week, i, dayStart, i,
                                low = dayLow, high = dayHigh, count = dayCount
                            )
                        )
                    }
                }

                // The latest day of the week that has data is selected
                val lastData = listWeekData.lastOrNull { !it.empty }
                // With no data in the whole week, the week start is selected and the selected bean
                // becomes null.
                if (lastData != null) {
                    viewModel.setSelectTime(lastData.time)
                } else {
                    viewModel.setSelectTime(startWeek)
                }

                viewModel.setSelectBean(lastData)
                // The list is set after the selection so both reflect the same query.
                viewModel.setWeekList(listWeekData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        // The data type is set before the week range is updated.
        viewModel.setDataType(HealthDataType.week)
        updateWeekRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Device support state flows into the viewModel for the list model and time selector.
        PressureHelper.startPressureSupportObserver(this) {
            viewModel.setSupport(it)
        }
    }

    /**
     * Only the selected date is stored here.
     */
    override fun onWeekChanged(now: DateTime) {
        viewModel.setSelectDate(now)
    }

    val viewModel: PressureDataDetailViewModel by fragmentViewModel()

    companion object
}
