/*
 * Shows a year of stress readings for the signed-in user or a followed one. onCreate puts the view
 * model in year mode, and the year range is then worked out. The Epoxy controller rebuilds the
 * page from view-model state, and its arrows move the year back or forward. loadData hands
 * loadStress the year's bounds plus twelve monthly spans, in seconds. Year changes go to the view
 * model. Sharing waits on the RecyclerView before reading the bitmap.
 */
package com.health.yanhe.pressure2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.ValueUnitModel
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
import logging.Logger3
import org.joda.time.DateTime
import kotlin.math.roundToInt

/** Year view of stress data: one range a month plus the year's lowest, highest and average. */
class PressureYearFrag : BaseHealthDataYearFragment() {

    companion object {
        /** The page at [time] (seconds, 0 = now), of the signed-in user or of a followed one. */
        fun newInstance(time: Long, fromServer: Boolean, followUserId: Long) = PressureYearFrag().apply {
            // Values go into arguments rather than fields, so they survive the fragment being
            // recreated.
            arguments = Bundle().apply {
                putLong("bp", time)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        }
    }

    /**
     * Mavericks scopes this view model to this fragment, so controller, loading and sharing all
     * see one state.
     */
    val viewModel: PressureDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getLong("bp")
        // Year mode is set before the year range is updated.
        viewModel.setDataType(HealthDataType.year)
        updateYearRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to this fragment, and each support flag it delivers is copied into
        // state.
        PressureHelper.startPressureSupportObserver(this) {
            viewModel.setSupport(it)
        }
    }

    /**
     * Its arrows shift the year by -1 and +1.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        stressModels(this, viewModel, state, HealthDataType.year, getString(R.string.year_content), { shiftYear(-1) }, { shiftYear(1) })
    }

    /**
     * Loads the year view's data: the year's statistics, then twelve monthly entries for the chart.
     */
    override fun loadData() {
        // Snapping to midnight makes each monthly span start on a day boundary; seconds are millis
        // / 1000.
        val start = DateTime(yearStart).withTimeAtStartOfDay()
        // Month i runs from start+i months to one second before start+i+1 months, so month 0 ends
        // at second 2,678,399 of a 31-day January and months never overlap.
        loadStress(this, viewModel, HealthDataType.year, TAG, start.millis / 1000, yearEnd / 1000,
            (0 until 12).map { start.plusMonths(it).millis / 1000 to start.plusMonths(it + 1).millis / 1000 - 1 })
    }

    override fun onYearChanged(yearDateTime: DateTime) {
        viewModel.setDate(yearDateTime)
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // Runs after the list is laid out, so shareBitmap reflects the drawn page.
        postToRecyclerView {
            withState(viewModel) { state ->
                val bitmap = shareBitmap
                // With no bitmap nothing is shared; the miss is only logged.
                if (bitmap != null) {
                    ShareHelper.shareFromFragment(
                        this, state.getTimeLabel(), state.getTimeLabel(), bitmap, shareContentBinding, shareAppBinding
                    )
                } else {
                    Logger3.tag(TAG).log("share bitmap null")
                }
            }
        }
    }
}
