package com.health.yanhe.breath

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.ValueUnitModel
import app.heat.HeatSummaryText
import app.net.DaoManager
import app.util2.AppUtils
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.App
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.share.ShareHelper
import databinding.CommonTimeSelect2Binding
import health.BreathBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import org.joda.time.DateTime
import kotlin.math.roundToInt

/**
 * Week view of breathing data: seven daily ranges plus the week's lowest, highest and average, all
 * read from the local database.
 */
class BreathWeekFrag : BaseHealthDataWeekFragment() {

    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        breathModels(this, viewModel, state, HealthDataType.week, getString(R.string.week_content), { shiftWeek(-1) }, { shiftWeek(1) })
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postToRecyclerView {
            withState(viewModel) { state ->
                // The share goes out only if the bitmap is ready, otherwise it is just logged.
                val bitmap = shareBitmap
                if (bitmap != null) {
                    ShareHelper.shareFromFragment(
                        this, state.formatDateLabel(), state.formatDateLabel(), bitmap, shareContentBinding, shareAppBinding
                    )
                } else {
                    Logger3.tag(TAG).log("share bitmap null")
                }
            }
        }
    }

    override fun loadData() {
        val start = monday.withTimeAtStartOfDay()
        load(start.millis / 1000, sunday.millisOfDay().withMaximumValue().millis / 1000,
            (0 until 7).map { start.plusDays(it).millis / 1000 to start.plusDays(it + 1).millis / 1000 - 1 })
    }

    /** Reads the period's readings off the main thread, then its buckets, statistics and selection. */
    private fun load(start: Long, end: Long, buckets: List<Pair<Long, Long>>) {
        lifecycleScope.launchWhenCreated {
            val vip = VipDataHelper.needVipLimit()
            viewModel.updateVipLimit(vip)
            Logger3.tag(TAG).log("updateVipLimit $vip")
            val dao = AppDatabase.breathDao()
            val userId = DaoManager.userId
            val list = withContext(Dispatchers.IO) {
                val min = dao.getMinBreath(userId, start, end)?.roundToInt() ?: 0
                val max = dao.getMaxBreath(userId, start, end)?.roundToInt() ?: 0
                val average = dao.getAvgBreath(userId, start, end)?.roundToInt() ?: 0
                viewModel.updateAvgData(max, min, average)
                // One bucket a slot, empty ones held, so the chart keeps its fixed slots.
                buckets.mapIndexed { i, (from, to) ->
                    val readings = dao.getBreathList(userId, from, to).map { it.breath }
                    if (readings.isEmpty()) BreathBean(HealthDataType.week, i.toLong(), from, i, isHold = true)
                    else BreathBean(
                        HealthDataType.week, i.toLong(), from, i, readings.average().roundToInt(),
                        readings.maxOrNull()!!, readings.minOrNull()!!, readings.average().roundToInt()
                    )
                }
            }
            // The latest bucket with readings is selected; with none, the period's start.
            val last = list.lastOrNull { !it.isHold }
            viewModel.updateXtime(last?.dayTimestamp ?: start)
            viewModel.updateCurrentSelectData(last)
            viewModel.updateDataList(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        // The data type is set before the week range is updated.
        viewModel.updateDataType(HealthDataType.week)
        updateWeekRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Device support state flows into the viewModel for the time selector.
        HeartHelper.observeDeviceSupport(lifecycleScope) {
            viewModel.updateDeviceSupport(it)
        }
    }

    /**
     * Only the selected date is stored here.
     */
    override fun onWeekChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }

    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    companion object {
        /** The page with [args]: the time (seconds, 0 = now), "server" and the followed "userId". */
        fun getinstance(args: Bundle) = BreathWeekFrag().apply { arguments = args }
    }
}
