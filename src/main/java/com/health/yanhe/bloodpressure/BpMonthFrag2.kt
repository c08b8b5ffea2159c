/*
 * Shows one month of blood-pressure readings and steps through months. onCreate marks the shared
 * view model as a month page and picks the starting month from the "bp" argument. createController
 * draws the rows through bpModels, whose arrows move currentDate one month back or on. loadData
 * turns currentDate into the month's inclusive second range plus one range per day, and passes
 * them to loadBpPeriod in the fragment's lifecycle scope. onResult shares the page as an image
 * with the state's date texts.
 */
package com.health.yanhe.bloodpressure

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataMonthFragment
import com.health.yanhe.bloodpressure.activity.BpDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import logging.Logger3
import org.joda.time.DateTime

/** Month tab of the blood-pressure screen: one point a day (its averages), the month's averages and the days' list. */
class BpMonthFrag2 : BaseHealthDataMonthFragment() {

    val viewModel: BpDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is set once, when the page is created; nothing here changes it later.
        viewModel.setDataType(HealthDataType.month)
        // the month of the opened day (seconds; 0 = this month)
        val time = arguments!!.getLong("bp")
        // arguments!! throws unless the arguments were set, as newInstance does, and getLong gives
        // 0 for a missing key. The argument is in seconds and DateTime takes milliseconds, so
        // 1,700,000,000 becomes 1,700,000,000,000.
        if (time != 0L) currentDate = DateTime(time * 1000)
        refreshCurrentDate()
    }

    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        bpModels(this, viewModel, state, getString(R.string.FA0240), { addMonths(-1) }, { addMonths(1) })
    }

    override fun loadData() {
        // The start of the month's first day in the default time zone: a currentDate on the 17th
        // gives the 1st at 00:00.
        val first = currentDate!!.dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
        viewModel.setCurrentTime(currentDate!!)
        lifecycleScope.launchWhenCreated {
            // The month ends one second before the next month starts, so every range is inclusive.
            // dayOfMonth().maximumValue is the month's length, so a 30-day month gives 30 pairs,
            // each running from a midnight to the next midnight minus one second.
            loadBpPeriod(viewModel, HealthDataType.month, first.millis / 1000, first.plusMonths(1).millis / 1000 - 1,
                (0 until first.dayOfMonth().maximumValue).map { first.plusDays(it).millis / 1000 to first.plusDays(it + 1).millis / 1000 - 1 })
        }
    }

    override fun refreshDate(date: DateTime?) {
        // A null date falls back to the current time.
        viewModel.setCurrentTime(date ?: DateTime())
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postRunnable {
            withState(viewModel) { state ->
                val bitmap = runCatching { shareBitmap }.getOrNull()
                // runCatching turns a throw while getting the bitmap into null. Either way the
                // page only logs and shares nothing.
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
        fun newInstance(bp: Long, fromServer: Boolean, userId: Long) = BpMonthFrag2().apply {
            // onCreate reads "bp" back under this key, so the names here and there must stay the
            // same.
            arguments = Bundle().apply {
                putLong("bp", bp)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }
}
