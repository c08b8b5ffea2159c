/*
 * Shows a year of breathing data. onCreate sets the view model to the year type and fixes the year
 * range, and onViewCreated forwards device-support changes into the view model for as long as the
 * fragment lives. The controller rebuilds its models from each view-model state, and its previous
 * and next actions shift the year by one. loadData turns the year into seconds and twelve monthly
 * ranges. Sharing reads the latest state to label the shared bitmap.
 */
package com.health.yanhe.breath

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.ValueUnitModel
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
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.share.ShareHelper
import health.BreathBean
import logging.Logger3
import org.joda.time.DateTime
import kotlin.math.roundToInt

/** Year view of breathing data: one range a month plus the year's lowest, highest and average. */
class BreathYearFrag : BaseHealthDataYearFragment() {

    companion object {
        /** The page with [args]: the time (seconds, 0 = now), "server" and the followed "userId". */
        fun getinstance(args: Bundle) = BreathYearFrag().apply { arguments = args }
    }

    /**
     * Scoped to this fragment instance; the listener classes reach it through this public
     * property.
     */
    val viewModel: BreathDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        viewModel.updateDataType(HealthDataType.year)
        updateYearRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HeartHelper.observeDeviceSupport(lifecycleScope) {
            viewModel.updateDeviceSupport(it)
        }
    }

    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        breathModels(this, viewModel, state, HealthDataType.year, getString(R.string.year_content), { shiftYear(-1) }, { shiftYear(1) })
    }

    /**
     * Loads the year view's data: the year's statistics, then twelve monthly entries for the chart.
     */
    override fun loadData() {
        // Midnight of the year start, so each month boundary below falls at the start of a day.
        val start = DateTime(yearStart).withTimeAtStartOfDay()
        // Month i runs from its first second to one second before month i+1; if start is January
        // 1, the first pair covers Jan 1 00:00:00 to Jan 31 23:59:59.
        loadBreath(this, viewModel, HealthDataType.year, TAG, start.millis / 1000, yearEnd / 1000,
            (0 until 12).map { start.plusMonths(it).millis / 1000 to start.plusMonths(it + 1).millis / 1000 - 1 })
    }

    override fun onYearChanged(yearDateTime: DateTime) {
        viewModel.updateDataTime(yearDateTime)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // The bitmap is read inside the posted block; if it is still null, nothing is shared and
        // only a log line is written.
        postToRecyclerView {
            withState(viewModel) { state ->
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
}
