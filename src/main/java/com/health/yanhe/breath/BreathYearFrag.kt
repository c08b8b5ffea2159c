package com.health.yanhe.breath

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ContextHolder
import health.BreathBean
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataYearFragment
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
import app.epoxy.models.ActionModel
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import epoxymodel.TimeHeaderModel
import app.epoxy.models.ValueUnitModel
import kotlinx.coroutines.coroutineScope
import logger.Logger3
import org.joda.time.DateTime
import app.breath.BreathYearBindCallback
import summary.HeatSummaryText
import kotlin.math.roundToInt

/**
 * Year view of breathing data: one summary for the whole year plus one chart entry per calendar
 * month.
 */
class BreathYearFrag: BaseHealthDataYearFragment() {

    companion object{

    }

    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was created without arguments. The returned value is not kept.
        arguments!!.getLong("bp")
        // Switches the view model to year mode before the year range is set up.
        viewModel.updateDataType(HealthDataType.year)

        updateYearRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BreathHelper.startBreathSupportObserver(this, BreathYearFragInitObserver(
                this
            )
        )
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel){
            this.add(TimeHeaderModel().apply {
                nowText(it.nowText)
                selectTimeText(it.selectTimeText)
                timeSwitchState(it.timeSwitchState)
                onTimeClick(BreathTimeSelectCallback(this@BreathYearFrag, 1))
            })

            this.add(GroupModel_()
                .apply {
                    id("gp_share")
                    layout(R.layout.common_group_share)
                    onBind(BreathYearBindCallback(
                        this@BreathYearFrag
                    ))
                    this.add(ValueUnitModel().apply {
                        val selectData = it.currentSelectData
                        assignId()
                        // A null selection, which loadData sets when no month has data, shows the
                        // default placeholder.
                        summary(if (selectData == null) HeatSummaryText(
                            getString(R.string.health_default_value),
                            getString(R.string.bmp_unit),
                            ""
                        )
                        else HeatSummaryText(
                            selectData.displayValue.toString(),
                            getString(R.string.bmp_unit),
                            ""
                        ))
                    })

                    this.add(CommonTimeSelect2BindingModel().apply {
                        assignId()
                        currentSelectData(it.currentSelectData)
                        list(it.listData.items())
                        xTime(it.xTime)
                        showMore(it.showMore)
                        onBind(BreathChartCallback(this@BreathYearFrag, 1))
                    })

                    this.add(BpCardModel().apply {
                        assignId()
                        content(getString(R.string.year_content))
                        // A value of 0 means the year had no data, so the placeholder is shown
                        // instead of a number.
                        highSummary(if (it.highValue == 0) HeatSummaryText(
                            getString(R.string.health_default_value),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0314)
                        )
                        else HeatSummaryText(
                            it.highValueText.toString(),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0314)
                        ))
                        lowSummary(if (it.lowValue == 0) HeatSummaryText(
                            getString(R.string.health_default_value),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0315)
                        )
                        else HeatSummaryText(
                            it.lowValue.toString(),
                            getString(R.string.bmp_unit),
                            getString(R.string.FA0315)
                        ))
                        icon(ContextCompat.getDrawable(ContextHolder.context, R.drawable.icon_titlebreathing))
                        onItemClick(BreathCardCallback.instance)
                    })
                })

            // Throws if the fragment is not attached when the controller is built.
            val context = this@BreathYearFrag.context!!
            this.add(ActionModel().apply {
                assignId()
                onClick(BreathActionCallback(this, context, 1))
            })
        }
    }

    override fun loadData() {
        lifecycleScope.b {
            val listYear = ArrayList<BreathBean>()
            val start = DateTime(startTime).t().j()
            val end = DateTime(endTime).t().i()
            val startYear = start.L().l() / 1000
            val endYear = end.L().l() / 1000
            val monthEnd = DateTime(startTime).t().i()
            end.v().i()
            // The VIP-limit flag is set before any query runs, so the state reflects it whatever
            // the queries return.
            if (VipDataHelper.isVipLimit()) {
                viewModel.updateVipLimit(true)
                Logger3.withTag(logTag()).log("updateVipLimit ture")
            } else {
                Logger3.withTag(logTag()).log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }
            // The block contains no child launches, so all the queries below finish before the
            // list is read.
            coroutineScope {
                // Values for the whole year
                val max = AppDatabase.breathDao()
                    .queryMax(UserHelper.userId.toLong(), startYear, endYear)?.roundToInt() ?: 0
                val min = AppDatabase.breathDao()
                    .queryMin(UserHelper.userId.toLong(), startYear, endYear)?.roundToInt() ?: 0
                val avg = AppDatabase.breathDao()
                    .queryAvg(UserHelper.userId.toLong(), startYear, endYear)?.roundToInt() ?: 0
                viewModel.updateYearSummary(min, max, avg)

                // One entry per month; months without data are marked empty
                for (i in 0 until 12) {
                    // Each month is queried with its own start and end bounds, giving 36 queries
                    // per load plus the three yearly ones.
                    val monthStart = start.C(i).L().l() / 1000
                    val monthEndTime = monthEnd.C(i).v().i().l() / 1000
                    val monthMax = AppDatabase.breathDao()
                        .queryMax(UserHelper.userId.toLong(), monthStart, monthEndTime)?.roundToInt() ?: 0
                    val monthMin = AppDatabase.breathDao()
                        .queryMin(UserHelper.userId.toLong(), monthStart, monthEndTime)?.roundToInt() ?: 0
                    val monthAvg = AppDatabase.breathDao()
                        .queryAvg(UserHelper.userId.toLong(), monthStart, monthEndTime)?.roundToInt() ?: 0
                    // Any month whose average rounds to 0 (for example 0.4) counts as empty, even
                    // when it has rows.
                    if (monthAvg != 0) {
                        listYear.add(BreathBean(HealthDataType.year, i, monthStart, i, monthMin, monthMax, monthAvg, false))
                    } else {
                        listYear.add(BreathBean(HealthDataType.year, i, monthStart, i, 0, 0, 0, true))
                    }
                }
            }
            // The chart goes to the last month that has data. With no data at all, it falls back
            // to the start of the year range.
            val lastData = listYear.lastOrNull { !it.isEmpty }
            if (lastData != null) {
                viewModel.updateXtime(lastData.time)
            } else {
                viewModel.updateXtime(startYear)
            }
            // This may be null, which makes the summary show its placeholder.
            viewModel.updateCurrentSelectData(lastData)
            // This is true only when more than 10 months have data; for example, 11 non-empty
            // months gives true.
            viewModel.updateShowMore(listYear.filter { !it.isEmpty }.size > 10)
            // The list always holds 12 entries, one per month index 0 to 11.
            viewModel.updateDataList(listYear)
        }
    }

    override fun onYearChanged(date: DateTime) {
        viewModel.updateDataTime(date)
    }

    override fun onResult(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding2
    ) {
        postToRecyclerView {
            // The share text is read from the current view-model state when the post runs.
            withState(viewModel) {
                // Without a captured bitmap nothing is shared and only a log line is written.
                if (shareBitmap != null) {
                    ShareHelper.shareData(this@BreathYearFrag,
                        it.nowText,
                        it.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    Logger3.withTag(logTag()).log("share bitmap null")
                }
            }
        }
    }
}
