/*
 * Fills three different Epoxy items depending on kind. Kind 0 builds the four-stage day card:
 * total time, four duration blocks, a chart, and four percentage labels corrected to sum to 100.
 * Kind 1 wires the month selector arrows to the month view model. Other kinds configure the year
 * chart view: a y-axis scaled to the longest entry, the items redrawn only when the data or time
 * changes, and clicks forwarded to the year view model. Visibility changes reach the fragment only
 * when it is a week fragment. All casts are unchecked and throw if kind and screen do not match.
 */
package com.health.yanhe.sleep2

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.n0_2
import com.airbnb.epoxy.v0_2
import databinding.CommonTimeSelect2Binding
import com.health.yanhenew.databinding.HealthDataDetalSleepYearCharItemBinding
import com.health.yanhenew.databinding.SleepDayCardBinding
import app.chart.SleepChartItem
import app.epoxy.models.SleepBarChartModel
import app.epoxy.models.SleepYearCharItemModel
import app.epoxy.models.CommonTimeSelect2BindingModel
import com.health.yanhe.doctornew.R
import app.view.click
import app.util.roundPercent
import kotlin.math.ceil

/**
 * Binds the day card (kind 0), the month time selector (kind 1) and the year chart (any other
 * kind). The visibility callback only forwards to the fragment when it is a SleepWeekFrag2.
 */
class SleepDayMonthYearBinder(
    val fragment: Fragment,
    val kind: Int
): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelVisibilityStateChangedListener<n0_2, v0_2> {

    /**
     * The first argument is false only for index 1 and true for every other index.
     */
    override fun onVisibilityStateChanged(controller: n0_2, holder: v0_2, index: Int) {
        (fragment as? SleepWeekFrag2)?.onVisibilityChanged(index != 1, holder.c())
    }

    override fun onModelBound(
        controller: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (kind) {
            // [SleepDayFrag2.epoxyController]
            0 -> {
                fragment as SleepDayFrag2
                controller as SleepBarChartModel
                (holder.dataBinding as SleepDayCardBinding).run {
                    // Under one hour only minutes are shown; otherwise hours and leftover minutes.
                    // For example, 430 minutes gives 7 hours 10 minutes.
                    totalTime.text = if (controller.item.totalMinutes() / 60 == 0) {
                        "${controller.item.totalMinutes() % 60}${fragment.getString(R.string.time_minus)}"
                    } else {
                        "${controller.item.totalMinutes() / 60}${fragment.getString(R.string.time_hour)}"+
                                "${controller.item.totalMinutes() % 60}${fragment.getString(R.string.time_minus)}"
                    }

                    // The hour figures hide when the item reports the stage invisible, while
                    // minutes always show the remainder mod 60.
                    firstTimeBlock.hours.visibility = if (controller.item.firstVisible()) View.VISIBLE else View.GONE
                    firstTimeBlock.hoursUnit.visibility = if (controller.item.firstVisible()) View.VISIBLE else View.GONE
                    firstTimeBlock.hours.text = controller.item.firstHours().toString()
                    firstTimeBlock.minutes.text = (controller.item.firstTotalMinutes() % 60).toString()

                    secondTimeBlock.hours.visibility = if (controller.item.secondVisible()) View.VISIBLE else View.GONE
                    secondTimeBlock.hoursUnit.visibility = if (controller.item.secondVisible()) View.VISIBLE else View.GONE
                    secondTimeBlock.hours.text = controller.item.secondHours().toString()
                    secondTimeBlock.minutes.text = ((controller.item.secondTotalMinutes() % 60)).toString()

                    // The fourth block works out hours and minutes itself from the raw total. For
                    // example, 75 minutes shows hours 1 and minutes 15, while 40 minutes hides the
                    // hour figures and shows 40.
                    val fourMinutes = controller.item.fourthTotalMinutes()
                    fourthTimeBlock.hours.visibility = if (fourMinutes / 60 != 0) View.VISIBLE else View.GONE
                    fourthTimeBlock.hoursUnit.visibility = if (fourMinutes / 60 != 0) View.VISIBLE else View.GONE
                    fourthTimeBlock.hours.text = (fourMinutes / 60).toString()
                    fourthTimeBlock.minutes.text = (fourMinutes % 60).toString()

                    thirdTimeBlock.hours.visibility = if (controller.item.thirdVisible()) View.VISIBLE else View.GONE
                    thirdTimeBlock.hoursUnit.visibility = if (controller.item.thirdVisible()) View.VISIBLE else View.GONE
                    thirdTimeBlock.hours.text = (controller.item.thirdHours()).toString()
                    thirdTimeBlock.minutes.text = (controller.item.thirdTotalMinutes() % 60).toString()

                    // 图表
                    chart.setData(
                        SleepChartItem(
                            controller.item.firstTotalMinutes(),
                            controller.item.secondTotalMinutes(),
                            controller.item.fourthTotalMinutes(),
                            controller.item.thirdTotalMinutes()
                        )
                    )
                    // Each stage is a rounded share of sleepDenominator(); shares between 0 and 1%
                    // are raised to 1 by percentOf.
                    val deepPercent = percentOf(controller.item.firstTotalMinutes(), controller.item.sleepDenominator())
                    val lightPercent = percentOf(controller.item.secondTotalMinutes(), controller.item.sleepDenominator())
                    val remPercent = percentOf(controller.item.fourthTotalMinutes(), controller.item.sleepDenominator())
                    var wakePercent = percentOf(controller.item.thirdTotalMinutes(), controller.item.sleepDenominator())
                    // This is the signed gap between the rounded sum and 100. For example, 26 + 51
                    // + 1 + 23 = 101 gives 1.
                    val total = deepPercent + lightPercent + remPercent + wakePercent - 100
                    val max = maxOf(deepPercent, lightPercent, remPercent, wakePercent)

                    val lightPercentFinal: Int
                    val deepPercentFinal: Int
                    val remPercentFinal: Int
                    val wakePercentFinal: Int
                    // 找到最大的一个，然后减掉总的偏差
                    when (max) {
                        // Deep, light and rem are compared in that order, and everything else
                        // falls to wake. The first stage equal to the maximum absorbs the gap, so
                        // in the example above light drops from 51 to 50.
                        deepPercent -> {
                            lightPercentFinal = lightPercent
                            deepPercentFinal = deepPercent - total
                            remPercentFinal = remPercent
                            wakePercentFinal = wakePercent
                        }
                        lightPercent -> {
                            lightPercentFinal = lightPercent - total
                            deepPercentFinal = deepPercent
                            remPercentFinal = remPercent
                            wakePercentFinal = wakePercent
                        }
                        remPercent -> {
                            lightPercentFinal = lightPercent
                            deepPercentFinal = deepPercent
                            remPercentFinal = remPercent - total
                            wakePercentFinal = wakePercent
                        }
                        else -> {
                            lightPercentFinal = lightPercent
                            deepPercentFinal = deepPercent
                            remPercentFinal = remPercent
                            wakePercentFinal = wakePercent - total
                        }
                    }

                    // All four labels use the corrected values, so together they read exactly
                    // 100%.
                    tvLightSleep.text = "${fragment.getString(R.string.light_sleep)} ${lightPercentFinal}%"
                    tvRemSleep.text = "${fragment.getString(R.string.FA0467)} ${remPercentFinal}%"
                    tvDeepSleep.text = "${fragment.getString(R.string.deep_sleep)} ${deepPercentFinal}%"
                    tvWakeUp.text = "${fragment.getString(R.string.wake_up)} ${wakePercentFinal}%"
                }

            }
            // [SleepMonthFrag2.epoxyController]
            1 -> {
                // The arrow click handlers are re-registered on every bind of the selector.
                fragment as SleepMonthFrag2
                controller as CommonTimeSelect2BindingModel
                (holder.dataBinding as CommonTimeSelect2Binding).run {
                    iconCalendarChooesLeft.click { fragment.viewModel.previous() }
                    iconCalendarChooesRight.click { fragment.viewModel.next() }
                }
            }
            // [SleepYearFrag2.epoxyController]
            else -> {
                fragment as SleepYearFrag2
                // The y-axis is the ceiling, in hours, of the longest entry's totalMinutes. For
                // example, 430 minutes gives 7.17, which becomes 8. An empty list gives 0. The
                // count of the selected item defaults to 0.
                controller as SleepYearCharItemModel
                (holder.dataBinding as HealthDataDetalSleepYearCharItemBinding).run {
                    clVipLimit.click { }

                    val count = controller.selectItem?.count ?: 0
                    // 这个图标，他的最大值
                    val maxStage: Float =
                        ceil((controller.list.maxOfOrNull { item -> item.totalMinutes() } ?: 0) / 60f)

                    chartView.run {
                        val list = controller.list
                        val time = controller.time
                        val axisY = SleepChartAxisHelper.axisValues(maxStage.toInt())
                        // The last value from SleepChartAxisHelper becomes the axis top. It is
                        // multiplied by 60 below so it is in minutes, like the item totals.
                        val axisMaxStage = SleepChartAxisHelper.axisValues(maxStage.toInt()).last().toInt()

                        // The chart is reloaded only when the list's contents differ from
                        // sleepItems or the time has changed. Without this check, every rebind
                        // would reset startOffset (scale times count plus offset) and cause a
                        // redraw.
                        if (list != sleepItems || time != currentTime) {
                            this.maxCount = count
                            sleepItems.clear()
                            sleepItems.addAll(list)
                            startOffset = scale * count + offset
                            dataAxisList = axisY
                            maxAxisStage = axisMaxStage * 60f
                            this.postInvalidate()
                        }
                        // Stored after the comparison, so the next bind compares against the time
                        // just shown.
                        currentTime = time
                        // Only the position reaches the view model; the state and text arguments
                        // are ignored.
                        onItemClickListener = { state, position, text ->
                            fragment.viewModel.onXClicked(position)
                        }
                    }
                    // Time callbacks from the chart are passed to getTimeId on the year view
                    // model.
                    chartView.setOnxTimeListener {
                        fragment.viewModel.getTimeId(it)
                    }
                }
            }
        }


    }

    /**
     * Shares in (0, 1] become 1, so 2 of 300 minutes (0.67) shows as 1%. Everything else is
     * rounded by roundPercent. A zero total gives a Float Infinity or NaN, not an exception.
     */
    private fun percentOf(duration: Int, total: Int): Int {
        val raw = (duration * 100).toFloat() / total
        return if (raw > 0f && raw <= 1f) 1 else raw.roundPercent()
    }

}
