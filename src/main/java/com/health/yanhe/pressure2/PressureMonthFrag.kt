/*
 * Monthly stress screen that builds its list from view-model state and loads one range for the
 * whole month plus one for each day. The data type is set to month in onCreate, before the current
 * date is refreshed. loadData then sets the view model's date and asks loadStress for the month's
 * second ranges. Previous and next month clicks go through addMonths, and sharing renders the
 * state's time label with the screen bitmap.
 */
package com.health.yanhe.pressure2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.epoxy.models.BpCardModel
import app.epoxy.models.ValueUnitModel
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BaseHealthDataMonthFragment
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

/**
 * Month view of stress data: one range a day plus the month's lowest, highest and average.
 */
class PressureMonthFrag : BaseHealthDataMonthFragment() {
    companion object {
        /** The page at [time] (seconds, 0 = now), of the signed-in user or of a followed one. */
        fun newInstance(time: Long, fromServer: Boolean, followUserId: Long) = PressureMonthFrag().apply {
            arguments = Bundle().apply {
                putLong("bp", time)
                putBoolean("server", fromServer)
                putLong("userId", followUserId)
            }
        }
    }

	val viewModel: PressureDataDetailViewModel by fragmentViewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Throws if the fragment was created without arguments, so use newInstance.
		val args = arguments!!
		args.getLong("bp")
		// Set before the date refresh so later loads use the month type.
		viewModel.setDataType(HealthDataType.month)
		refreshCurrentDate()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Each support value from the observer is copied into the view model.
		PressureHelper.startPressureSupportObserver(this) {
			viewModel.setSupport(it)
		}
	}

    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        stressModels(this, viewModel, state, HealthDataType.month, getString(R.string.FA0240), { addMonths(-1) }, { addMonths(1) })
    }

	override fun loadData() {
		// Midnight at the start of the first day of currentDate's month, so currentDate must be
		// set before loading.
		val first = currentDate!!.dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
		// The number of days in that month, for example 30 for April, giving 30 day ranges.
		val days = first.dayOfMonth().maximumValue
		viewModel.setDate(currentDate!!)
		// Ranges are inclusive, in seconds. The month runs from the first day's start to one
		// second before the next month begins. Each day runs from its own start to one second
		// before the next day, for example [s, s+86399] on a 24-hour day.
		loadStress(this, viewModel, HealthDataType.month, TAG, first.millis / 1000, first.plusMonths(1).millis / 1000 - 1,
			(0 until days).map { first.plusDays(it).millis / 1000 to first.plusDays(it + 1).millis / 1000 - 1 })
	}

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // Runs later, not inside this call.
        postRunnable {
            withState(viewModel) { state ->
                val bitmap = runCatching { shareBitmap }.getOrNull()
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

	override fun refreshDate(date: DateTime?) {
		// A null date falls back to the current time.
		viewModel.setDate(date ?: DateTime())
	}

}
