package com.health.yanhe.pressure2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import com.health.yanhe.user.UserHelper
import common.AppContext
import databinding.ShareAppBinding
import app.databinding.ShareContentBinding
import health.PressureBean
import app.helpers.AppUtils
import kotlinx.coroutines.coroutineScope
import log.LogHelper
import app.epoxy.models.BpCardModel
import app.epoxy.models.FooterModel
import app.epoxy.models.PressureDataCharDspItemModel
import app.epoxy.models.PressureMonthEpoxyModel
import app.epoxy.models.ValueUnitModel
import org.joda.time.DateTime
import pressuredata.BpCardClickListener
import summary.HeatSummaryText
import kotlin.math.roundToInt

/**
 * Month view of blood pressure. It lists a date switch, then one share group (value, chart,
 * legend, summary card), then a footer.
 */
class PressureMonthFrag : BaseHealthDataMonthFragment() {
	companion object {

	}

	val viewModel: PressureDataDetailViewModel by fragmentViewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Throws if the fragment was created without an arguments bundle.
		val args = arguments!!
		args.getLong("bp")
		viewModel.setDataType(HealthDataType.month)
		refreshDate()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		PressureHelper.startPressureSupportObserver(lifecycleScope) {
			viewModel.setPressureSupport(it)
		}
	}

	override fun epoxyController(): BaseEpoxyController {
		return buildController(viewModel) {
			val frag = this@PressureMonthFrag
			val dateSwitch = AppUtils.createDateSwitchModel()
			dateSwitch.setTime(it.nowText)
			dateSwitch.setSupport(it.pressureSupport)
			dateSwitch.setSelectTime(it.selectTimeText)
			dateSwitch.setClickListener(PressureClickListener(frag, 1))
			add(dateSwitch)
			val fragment = frag as Fragment
			val shareGroup = GroupModel_().id("gp_share").layout(R.layout.common_group_share)
			shareGroup.g0(PressureShareClickListener(frag))
			val valueUnit = ValueUnitModel()
			val selectedData = it.selectedData
			val selectedText = if (selectedData != null) {
				HeatSummaryText(selectedData.displayText(), "", "")
			} else {
				HeatSummaryText(fragment.getString(R.string.health_default_value), "", "")
			}
			valueUnit.assignId()
			valueUnit.setValue(selectedText)
			shareGroup.add(valueUnit)
			val chart = PressureMonthEpoxyModel()
			chart.assignId()
			chart.setSelectData(it.selectedData)
			chart.setNowTime(it.now.l())
			chart.setDataList(it.listData)
			chart.setVipLimit(it.vipLimit)
			chart.setBindListener(PressureMonthEpoxyBinder(frag, 0))
			shareGroup.add(chart)
			val dspItem = PressureDataCharDspItemModel()
			dspItem.setDspId()
			shareGroup.add(dspItem)
			val bpCard = BpCardModel()
			// A zero value means no readings, so the placeholder is shown instead of "0".
			val highText = if (it.highValue == 0) {
				HeatSummaryText(
					fragment.getString(R.string.health_default_value),
					"",
					fragment.getString(R.string.FA0310)
				)
			} else {
				HeatSummaryText(it.highAverage().toString(), "", fragment.getString(R.string.FA0310))
			}
			val lowValue = it.lowValue
			// Same rule as the high value: a zero low average shows the placeholder.
			val lowText = if (lowValue == 0) {
				HeatSummaryText(
					fragment.getString(R.string.health_default_value),
					"",
					fragment.getString(R.string.FA0311)
				)
			} else {
				HeatSummaryText(lowValue.toString(), "", fragment.getString(R.string.FA0311))
			}
			bpCard.assignId()
			bpCard.setTitle(fragment.getString(R.string.FA0240))
			bpCard.setFirstValue(highText)
			bpCard.setSecondValue(lowText)
			bpCard.setIcon(ContextCompat.getDrawable(AppContext.context, R.drawable.icon_pressure2))
			bpCard.setClickListener(BpCardClickListener.INSTANCE)
			shareGroup.add(bpCard)
			add(shareGroup)
			// Throws if the controller builds while the fragment is detached from its context.
			val context = frag.context!!
			val footer = FooterModel()
			footer.assignId()
			footer.setBindListener(PressureItemBinder(footer, context, 1))
			add(footer)
		}
	}

	override fun loadData() {
		lifecycleScope.b {
			val listDayData = ArrayList<PressureBean>()
			val dateTime = currentDate
			dateTime.G(1).t().g()
			firstDay = currentDate.t().j()
			lastDay = currentDate.t().i()
			// The month bounds are divided by 1000. Day bounds and the stored bean timestamps use
			// the same unit, so the DAO queries and the selection compare alike.
			val monthStart = firstDay.L().l() / 1000
			val monthEnd = lastDay.v().i().l() / 1000
			lastDay.v().i()
			// The VIP flag is set before the averages load, so the chart gets its limit together
			// with the new data.
			if (VipDataHelper.checkPressureVipLimit()) {
				viewModel.updateVipLimit(true)
				LogHelper.tag(logTag).log("updateVipLimit ture")
			} else {
				LogHelper.tag(logTag).log("updateVipLimit false")
				viewModel.updateVipLimit(false)
			}
			coroutineScope {
				// A null average (no rows in the range) becomes 0. roundToInt rounds half up, so
				// 121.5 becomes 122.
				val monthHigh = AppDatabase.pressureDao()
					.avgHigh(UserHelper.userId.toLong(), monthStart, monthEnd)?.roundToInt() ?: 0
				val monthLow = AppDatabase.pressureDao()
					.avgLow(UserHelper.userId.toLong(), monthStart, monthEnd)?.roundToInt() ?: 0
				val monthPulse = AppDatabase.pressureDao()
					.avgPulse(UserHelper.userId.toLong(), monthStart, monthEnd)?.roundToInt() ?: 0
				viewModel.updateAverage(monthLow, monthHigh, monthPulse)
				val monthFirstDay = dateTime.G(1)
				val days = monthFirstDay.t().g()
				// Every calendar day gets one bean, with or without data. For a 30-day month the
				// list always has 30 entries, indexed by day number.
				for (day in 1..days) {
					val time = monthFirstDay.G(day)
					val timestamp = time.L().l() / 1000
					val dayEnd = time.v().i().l() / 1000
					val dayHigh = AppDatabase.pressureDao()
						.avgHigh(UserHelper.userId.toLong(), timestamp, dayEnd)?.roundToInt() ?: 0
					val dayLow = AppDatabase.pressureDao()
						.avgLow(UserHelper.userId.toLong(), timestamp, dayEnd)?.roundToInt() ?: 0
					val dayPulse = AppDatabase.pressureDao()
						.avgPulse(UserHelper.userId.toLong(), timestamp, dayEnd)?.roundToInt() ?: 0
					// Only the pulse average decides emptiness. A day with pulse 0 is stored with
					// zero high and low and flagged empty, even if high or low was non-zero.
					if (dayPulse != 0) {
						listDayData.add(
							PressureBean(
								HealthDataType.month,
								timestamp,
								timestamp,
								day,
								0,
								dayLow,
								dayHigh,
								dayPulse,
								false
							)
						)
					} else {
						listDayData.add(
							PressureBean(
								HealthDataType.month,
								timestamp,
								timestamp,
								day,
								0,
								0,
								0,
								0,
								true
							)
						)
					}
				}
				// Select the most recent day that has data, or the month start if none
				val lastData = listDayData.lastOrNull { !it.isEmpty }
				if (lastData != null) {
					viewModel.updateSelectTime(lastData.dayTimestamp)
				} else {
					viewModel.updateSelectTime(monthStart)
				}
				// lastData may be null here; the list is still passed so the chart shows empty
				// days.
				viewModel.updateListAndCurrentSelectData(lastData, currentDate, listDayData)
			}
		}
	}

	override fun share(
		shareContentBinding: ShareContentBinding,
		shareAppBinding: ShareAppBinding
	) {
		postRunnable {
			withState(viewModel) {
				val frag1: BaseHealthDataMonthFragment = this
				// If no bitmap was captured, sharing is skipped and only a log line is written.
				if (frag1.shareBitmap != null) {
					val bmp = shareBitmap!!
					ShareHelper.shareFromFragment(
						frag1,
						it.nowText,
						it.selectTimeText,
						bmp,
						shareContentBinding,
						shareAppBinding
					)
				} else {
					LogHelper.tag(frag1.logTag).log("share bitmap null")
				}
			}
		}
	}

	/**
	 * Only updates "now" in the view model; it does not reload data.
	 */
	override fun onDateChanged(now: DateTime) {
		viewModel.updateNow(now)
	}

}
