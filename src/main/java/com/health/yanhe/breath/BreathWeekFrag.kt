package com.health.yanhe.breath

import app.util.ModelHelpers
import app.helpers.ModelBuilders
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import health.BreathBean
import app.epoxy.models.ActionModel
import app.epoxy.models.BpCardModel
import app.epoxy.models.BreathChartModel
import app.epoxy.models.ValueUnitModel
import app.databinding.ShareAppBinding
import app.databinding.ShareContentBinding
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
import g6.Logger3
import app.breath.DataCardBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import q7.HeatSummaryText
import w9.AppContext
import kotlin.math.roundToInt

/**
 * Weekly breath-rate page. Every model is rebuilt from view-model state, and loadData fills that
 * state for the Monday-to-Sunday week.
 */
class BreathWeekFrag : BaseHealthDataWeekFragment() {

    companion object

    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires an arguments bundle. Without one, the !! throws before the data type or week
        // range is set.
        val arg = arguments!!.getLong("bp")
        arg.let {
            viewModel.updateDataType(HealthDataType.week)
        }
        updateWeekRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BreathHelper.startBreathSupportObserver(this) {
            viewModel.updateDeviceSupport(it)
        }
    }

    override fun epoxyController(): BaseEpoxyController = buildController(this, viewModel) { state ->
        val timeSelect = ModelBuilders.timeSelectModel()
        timeSelect.nowText(state.nowText)
        timeSelect.selectTimeText(state.selectTimeText)
        timeSelect.vipLimit(state.vipLimit)
        timeSelect.listener(TimeSelectListener(this@BreathWeekFrag, 0))
        add(timeSelect)

        val group = ModelHelpers.groupModel("gp_share", R.layout.common_group_share)
        group.g0(ShareListener(this@BreathWeekFrag))

        val valueUnit = ValueUnitModel()
        val selected = state.currentSelectData
        val selectedText = if (selected == null) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                ""
            )
        } else {
            HeatSummaryText(selected.breathValue.toString(), getString(R.string.bmp_unit), "")
        }
        valueUnit.setup()
        valueUnit.summary(selectedText)
        group.add(valueUnit)

        val chart = BreathChartModel()
        chart.setup()
        chart.selectData(state.currentSelectData)
        chart.dataTime(state.dataTime.millis)
        chart.dataList(state.dataList)
        chart.xTime(state.xTime)
        chart.listener(ChartListener(this@BreathWeekFrag, 2))
        group.add(chart)

        val bpCard = BpCardModel()
        // A minimum of 0 means no readings this week, so the placeholder text is shown.
        val minText = if (state.minBreath == 0) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                getString(R.string.FA0314)
            )
        } else {
            HeatSummaryText(
                state.minBreathValue.toString(),
                getString(R.string.bmp_unit),
                getString(R.string.FA0314)
            )
        }
        val maxBreath = state.maxBreath
        // Same rule as the minimum: 0 stands for no data.
        val maxText = if (maxBreath == 0) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                getString(R.string.FA0315)
            )
        } else {
            HeatSummaryText(
                maxBreath.toString(),
                getString(R.string.bmp_unit),
                getString(R.string.FA0315)
            )
        }
        bpCard.setup()
        bpCard.title(getString(R.string.week_content))
        bpCard.minSummary(minText)
        bpCard.maxSummary(maxText)
        bpCard.icon(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_titlebreathing))
        bpCard.binder(DataCardBinder)
        group.add(bpCard)
        add(group)

        // Throws if the fragment is not attached when the models are built.
        val context = this@BreathWeekFrag.context!!
        val action = ActionModel()
        action.setup()
        action.listener(ModelActionListener(action, context, 1))
        add(action)
    }

    override fun share(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding,
    ) {
        // shareBitmap can still be null here. In that case only a log line is written and nothing
        // is shared.
        postToRecyclerView {
            withState(viewModel) { state ->
                if (shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        this,
                        state.nowText,
                        state.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding = shareContentBinding,
                        shareAppBinding = shareAppBinding
                    )
                } else {
                    Logger3.tag(logTag).log("share bitmap null")
                }
            }
        }
    }

    override fun loadData() {
        lifecycleScope.b {
            val list = mutableListOf<BreathBean>()
            // Bounds are in epoch seconds. For example, 1_700_000_000_000 ms becomes 1_700_000_000
            // s.
            val weekStart = monday.withTimeAtStartOfDay().millis / 1000
            // Sunday 23:59:59.999 is truncated to 23:59:59, so the range covers both whole days
            // inclusively.
            val weekEnd = sunday.millisOfDay().withMaximumValue().millis / 1000
            // end of the week, evaluated ahead of the vip check
            sunday.millisOfDay().withMaximumValue()
            // The VIP flag is pushed before any query, so the time selector reflects it even while
            // data loads.
            if (VipDataHelper.checkBreathVipLimit()) {
                viewModel.updateVipLimit(true)
                Logger3.tag(logTag).log("updateVipLimit ture")
            } else {
                Logger3.tag(logTag).log("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }

            // A null query result (no rows) becomes 0, and roundToInt rounds half up, so 15.5
            // becomes 16. Week totals go to the view model before the daily list.
            val daoScope: suspend CoroutineScope.() -> Unit = {
                val uid = UserHelper.uid
                val breathDao = AppDatabase.breathDao()
                val maxBreath = breathDao.queryMax(uid.toLong(), weekStart, weekEnd)?.roundToInt() ?: 0
                val minBreath = breathDao.queryBreath(uid.toLong(), weekStart, weekEnd)?.roundToInt() ?: 0
                val averageBreath = breathDao.queryAvg(uid.toLong(), weekStart, weekEnd)?.roundToInt() ?: 0
                viewModel.updateAvgData(minBreath, maxBreath, averageBreath)
                (0 until 7).forEach {
                    // Day it runs from Monday plus it days. Index 0 is Monday and 6 is Sunday.
                    val startTime = monday.plusDays(it).withTimeAtStartOfDay().millis / 1000
                    val endTime = monday.plusDays(it).millisOfDay().withMaximumValue().millis / 1000
                    val max = breathDao.queryMax(uid.toLong(), startTime, endTime)?.roundToInt() ?: 0
                    val min = breathDao.queryBreath(uid.toLong(), startTime, endTime)?.roundToInt() ?: 0
                    val average = breathDao.queryAvg(uid.toLong(), startTime, endTime)?.roundToInt() ?: 0
                    // A 0 average marks the day as a placeholder (isDef). The list therefore
                    // always holds exactly seven entries, one per chart slot.
                    if (average == 0) {
                        list.add(BreathBean(HealthDataType.week, it, startTime, it, isDef = true))
                    } else {
                        list.add(
                            BreathBean(
                                dataType = HealthDataType.week,
                                dayIndex = it,
                                dayTimestamp = startTime,
                                xTime = it,
                                minBreath = min,
                                maxBreath = max,
                                averageBreath = average
                            )
                        )
                    }
                }
                val breathBean = list.findLast { !it.isDef }
                if (breathBean != null) {
                    // The latest day with readings gets the initial selection.
                    viewModel.updateXtime(breathBean.dayTimestamp)
                } else {
                    // With no readings all week, the axis points at Monday and the selection
                    // becomes null, which shows the placeholder value.
                    viewModel.updateXtime(weekStart)
                }
                viewModel.updateCurrentSelectData(breathBean)
                viewModel.updateDataList(list)
            }
            // Suspends until every query and state update above has finished.
            coroutineScope(daoScope)
        }
    }

    override fun onWeekChanged(now: DateTime) {
        // The chart reads this time through state.dataTime.
        viewModel.updateDataTime(now)
    }


}
