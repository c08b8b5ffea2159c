/*
 * Drives a one-week breathing page on top of the base week fragment. loadData builds the
 * Monday-to-Sunday range in epoch seconds, plus seven per-day ranges, and passes them with the
 * viewModel to loadBreath. createController renders the viewModel state through breathModels, with
 * callbacks that shift the week by one. Week changes and device-support updates are pushed into
 * the same viewModel, and sharing reads that state to label the bitmap.
 */
package com.health.yanhe.breath

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.ValueUnitModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.share.ShareHelper
import health.BreathBean
import logging.Logger3
import org.joda.time.DateTime
import kotlin.math.roundToInt

/**
 * Week view of breathing data: seven daily ranges plus the week's lowest, highest and average, all
 * read from the local database.
 */
class BreathWeekFrag : BaseHealthDataWeekFragment() {

    /**
     * Rebuilt from each viewModel state; the last two lambdas step one week back and one week
     * forward.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        breathModels(this, viewModel, state, HealthDataType.week, getString(R.string.week_content), { shiftWeek(-1) }, { shiftWeek(1) })
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // The share runs later on the list view and reads the current state, so both the title and
        // the content label show the displayed week.
        postToRecyclerView {
            withState(viewModel) { state ->
                val bitmap = shareBitmap
                // With no captured bitmap nothing is shared, and only a log line is written.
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
        // Both bounds are in seconds, and the end is Sunday's last millisecond. Each day pair is
        // inclusive, ending one second before the next midnight, so day 0 is roughly start to
        // start plus 86399.
        loadBreath(this, viewModel, HealthDataType.week, TAG, start.millis / 1000, sunday.millisOfDay().withMaximumValue().millis / 1000,
            (0 until 7).map { start.plusDays(it).millis / 1000 to start.plusDays(it + 1).millis / 1000 - 1 })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page must be created with arguments, as getinstance does, because a null bundle
        // throws here.
        arguments!!.getLong("bp")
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

    override fun onWeekChanged(now: DateTime) {
        viewModel.updateDataTime(now)
    }

    /**
     * Scoped to this fragment and shared by the controller, the loaders and the action classes
     * that hold this page.
     */
    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    companion object {
        /** The page with [args]: the time (seconds, 0 = now), "server" and the followed "userId". */
        fun getinstance(args: Bundle) = BreathWeekFrag().apply { arguments = args }
    }
}
