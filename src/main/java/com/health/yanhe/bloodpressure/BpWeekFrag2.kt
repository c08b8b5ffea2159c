/*
 * Shows one week of blood-pressure readings and steps through weeks. onCreate marks the shared
 * view model as a week page, moves currentDate to the week of the "bp" argument and then calls
 * updateWeekRange. The arrows drawn by bpModels call shiftWeek, and onWeekChanged writes the new
 * date into the view model. loadData starts from the base class's monday and hands loadBpPeriod
 * the week's inclusive second range plus seven day ranges.
 */
package com.health.yanhe.bloodpressure

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.bloodpressure.activity.BpDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import logging.Logger3
import org.joda.time.DateTime

/** Week tab of the blood-pressure screen: one point a day (its averages), the week's averages and the days' list. */
class BpWeekFrag2 : BaseHealthDataWeekFragment() {

    val viewModel: BpDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setDataType(HealthDataType.week)
        // the week of the opened day (seconds; 0 = this week)
        val time = arguments!!.getLong("bp")
        // Converts seconds to milliseconds; an argument of 0 keeps the base class's currentDate.
        if (time != 0L) currentDate = DateTime(time * 1000)
        // Runs after currentDate is set, so the week range follows the opened day.
        updateWeekRange()
    }

    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        bpModels(this, viewModel, state, getString(R.string.week_content), { shiftWeek(-1) }, { shiftWeek(1) })
    }

    override fun loadData() {
        // Midnight of the week's Monday is the first second of both the week range and the first
        // day pair.
        val first = monday.withTimeAtStartOfDay()
        lifecycleScope.launchWhenCreated {
            // The week ends one second before the next Monday. The seven pairs run from Monday to
            // Sunday, each from a midnight to the next midnight minus one second.
            loadBpPeriod(viewModel, HealthDataType.week, first.millis / 1000, first.plusWeeks(1).millis / 1000 - 1,
                (0 until 7).map { first.plusDays(it).millis / 1000 to first.plusDays(it + 1).millis / 1000 - 1 })
        }
    }

    override fun onWeekChanged(date: DateTime) {
        viewModel.setCurrentTime(date)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postToRecyclerView {
            withState(viewModel) { state ->
                val bitmap = shareBitmap
                // A null bitmap is only logged, and nothing is shared.
                if (bitmap != null) {
                    ShareHelper.shareFromFragment(this, state.nowText, state.selectTimeText, bitmap, shareContentBinding, shareAppBinding)
                } else {
                    Logger3.withTag(TAG).log("share bitmap null")
                }
            }
        }
    }

    companion object {
        /** A page of BPActivity: bp is the day (seconds) it opens on, server and userId the followed member. */
        fun newInstance(bp: Long, fromServer: Boolean, userId: Long) = BpWeekFrag2().apply {
            arguments = Bundle().apply {
                putLong("bp", bp)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }
}
