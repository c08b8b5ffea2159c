package com.health.yanhe.pressure2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.AppContext
import health.PressureBean
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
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
import groups.ClickAction
import kotlinx.coroutines.coroutineScope
import logging.LogHelper
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.FooterModel
import app.epoxy.models.PressureDataCharDspItemModel
import app.epoxy.models.PressureYearEpoxyModel
import app.epoxy.models.ValueUnitModel
import org.joda.time.DateTime
import app.pressure2.PressureYearCallback
import summary.HeatSummaryText
import kotlin.math.roundToInt

/**
 * Year view of pressure data: a time selector, a shareable group with the summary, chart, legend
 * and average card, and a footer.
 */
class PressureYearFrag : BaseHealthDataYearFragment() {

    companion object

    val viewModel: PressureDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        viewModel.setHealthType(HealthDataType.year)
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PressureHelper.startPressureSupportObserver(this) {
            viewModel.setSupport(it)
        }
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            add(CommonTimeSelect2BindingModel().apply {
                withTime()
                nowText(state.nowText)
                selectTime(state.selectTimeText)
                selectEnable(state.selectEnable)
                clickListener(TimeSelectListener(this@PressureYearFrag, 1))
            })

            val label = ClickAction.createLabelModel("gp_share", R.layout.common_group_share)
            label.g0(PressureYearCallback(this@PressureYearFrag))

            val bean = state.bean
            val beanText = if (bean == null) {
                HeatSummaryText(getString(R.string.health_default_value), "", "")
            } else {
                HeatSummaryText(bean.displayText(), "", "")
            }
            label.add(ValueUnitModel().apply {
                withTime()
                selectTime(beanText)
            })

            label.add(PressureYearEpoxyModel().apply {
                withTime()
                selectTime(state.bean)
                list(state.dataList.l())
                clickListener(state.vipLimit)
                support(state.support)
                clickListener2(ChartBindListener(this@PressureYearFrag, 1))
            })

            label.add(PressureDataCharDspItemModel().apply {
                withTime()
            })

            // A zero average means no readings, so the default text is shown instead of "0".
            val yearValue = if (state._bloodYearAvg == 0) {
                HeatSummaryText(getString(R.string.health_default_value), "", getString(R.string.FA0310))
            } else {
                HeatSummaryText(state.bloodYearAvg.toString(), "", getString(R.string.FA0310))
            }
            val monthValue = if (state._bloodMonthAvg == 0) {
                HeatSummaryText(getString(R.string.health_default_value), "", getString(R.string.FA0311))
            } else {
                HeatSummaryText(state._bloodMonthAvg.toString(), "", getString(R.string.FA0311))
            }
            label.add(BpCardModel().apply {
                withTime()
                title(this@PressureYearFrag.getString(R.string.year_content))
                yearAvg(yearValue)
                monthAvg(monthValue)
                icon(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_pressure2))
                clickListener(CardClickListener.INSTANCE)
            })

            add(label)

            // This throws if the fragment is not attached when the controller builds its models.
            val context = this@PressureYearFrag.context!!
            add(FooterModel().apply {
                withTime()
                clickListener(FooterClickListener(this, context, 1))
            })
        }
    }

    /**
     * Loads the year view's data: one set of averages for the whole year, then twelve monthly
     * entries for the chart list.
     */
    override fun loadData() {
        lifecycleScope.b {
            val listYear = ArrayList<PressureBean>()
            val start = DateTime(yearStart).t().j()
            val end = DateTime(yearEnd).t().i()
            // Millisecond instants become seconds for the DAO range, e.g. 1_700_000_000_000 ms
            // becomes 1_700_000_000.
            val startYear = start.L().l() / 1000
            val endYear = end.v().i().l() / 1000
            val monthEnd = DateTime(yearStart).t().i()
            end.v().i()
            // The VIP limit is pushed to state before any averages are queried, so the chart's
            // limit reflects it from the first list update.
            val hasVip = VipDataHelper.checkBoVipLimit()
            if (hasVip) {
                viewModel.setVipLimit(true)
                LogHelper.tag(logTag()).log("updateVipLimit ture")
            } else {
                LogHelper.tag(logTag()).log("updateVipLimit false")
                viewModel.setVipLimit(false)
            }
            // Averages for the whole year, then one entry per month
            coroutineScope {
                // Each average is null when the range has no rows; it is rounded to an Int and
                // null becomes 0, which later reads as "no data".
                val yearSystolic = AppDatabase.pressureDao()
                    .avgSystolic(UserHelper.userId.toLong(), startYear, endYear)?.roundToInt() ?: 0
                val yearDiastolic = AppDatabase.pressureDao()
                    .avgDiastolic(UserHelper.userId.toLong(), startYear, endYear)?.roundToInt() ?: 0
                val yearPulse = AppDatabase.pressureDao()
                    .avgPulse(UserHelper.userId.toLong(), startYear, endYear)?.roundToInt() ?: 0
                // The argument order is diastolic, systolic, pulse, unlike the query order above.
                viewModel.setAverage(yearDiastolic, yearSystolic, yearPulse)

                val year = HealthDataType.year
                for (i in 0 until 12) {
                    val monthStartTime = start.C(i).L().l() / 1000
                    val monthEndTime = monthEnd.C(i).v().i().l() / 1000
                    val systolic = AppDatabase.pressureDao()
                        .avgSystolic(UserHelper.userId.toLong(), monthStartTime, monthEndTime)?.roundToInt() ?: 0
                    val diastolic = AppDatabase.pressureDao()
                        .avgDiastolic(UserHelper.userId.toLong(), monthStartTime, monthEndTime)?.roundToInt() ?: 0
                    val pulse = AppDatabase.pressureDao()
                        .avgPulse(UserHelper.userId.toLong(), monthStartTime, monthEndTime)?.roundToInt() ?: 0
                    // A month counts as having readings only when its rounded pulse average is
                    // nonzero; otherwise a placeholder with dayShow = true is added, so the list
                    // always holds twelve entries, one per month index 0 to 11.
                    if (pulse != 0) {
                        listYear.add(
                            PressureBean(
                                year, i, monthStartTime, i,
                                diastolic = diastolic,
                                systolic = systolic,
                                pulse = pulse
                            )
                        )
                    } else {
                        listYear.add(PressureBean(year, i, monthStartTime, i, dayShow = true))
                    }
                }
            }

            // The latest month with readings drives the selected start and the summary bean; with
            // no readings at all, last is null, the year start in seconds is used instead, and the
            // summary falls back to the default text.
            val last = listYear.lastOrNull { !it.dayShow }
            if (last != null) {
                viewModel.setYearStart(last.dayTimestamp)
            } else {
                viewModel.setYearStart(startYear)
            }
            viewModel.setBean(last)
            // More than ten of the twelve months must hold readings before the show-more state is
            // set.
            viewModel.updateShowMore(listYear.filter { !it.dayShow }.size > 10)
            viewModel.setList(listYear)
        }
    }

    override fun onYearChanged(yearDateTime: DateTime) {
        viewModel.setDate(yearDateTime)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        onVisibilityChanged {
            withState(viewModel) {
                // Nothing is shared without a captured bitmap; that case is only logged.
                if (shareBitmap != null) {
                    ShareHelper.share(
                        this,
                        it.nowText,
                        it.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    LogHelper.tag(logTag()).log("share bitmap null")
                }
            }
        }
    }
}
