/*
 * Binds the time selector, the month chart and the week card, chosen by kind. Kind 0 sends the
 * selector arrows to the day view model. Kind 1 configures the month chart view: a y-axis scaled
 * to the longest entry, reloading only when the data or time changes, and taps forwarded. Other
 * kinds fill the week summary card's four blocks, with the second block counting days. Unchecked
 * casts throw when kind and fragment disagree.
 */
package com.health.yanhe.sleep2

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.CommonTimeSelect2Binding
import com.health.yanhenew.databinding.HealthDataDetalSleepMonthCharItemBinding
import com.health.yanhenew.databinding.SleepWeekCardBinding
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.SleepMonthCharItemModel
import app.epoxy.models.SleepWeekCardModel
import com.health.yanhe.doctornew.R
import app.view.click
import kotlin.math.ceil

class SleepFragmentBinder(
    val fragment: Fragment,
    val kind: Int
): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        controller: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (kind) {
            // [SleepDayFrag2.epoxyController]
            0 -> {
                fragment as SleepDayFrag2
                controller as CommonTimeSelect2BindingModel
                (holder.dataBinding as CommonTimeSelect2Binding).run {
                    iconCalendarChooesLeft.click { fragment.viewModel.previous() }
                    iconCalendarChooesRight.click { fragment.viewModel.next() }
                }
            }
            // [SleepMonthFrag2.epoxyController]
            1 -> {
                // The month chart follows the same steps as the year chart, except that it also
                // stores the time as xData when reloading.
                fragment as SleepMonthFrag2
                controller as SleepMonthCharItemModel
                (holder.dataBinding as HealthDataDetalSleepMonthCharItemBinding).run {
                    clVipLimit.click { }

                    // When nothing is selected, count is 0, so startOffset reduces to offset.
                    val count = controller.selectItem?.count ?: 0
                    // 这个图标，他的最大值
                    val maxStage: Float =
                        ceil((controller.list.maxOfOrNull { item -> item.totalMinutes() } ?: 0) / 60f)

                    // maxStage is in whole hours, for example 500 minutes gives 9, and
                    // SleepChartAxisHelper turns it into the axis values. Its last value,
                    // multiplied by 60, is the axis top in minutes.
                    chartView.run {
                        val list = controller.list
                        val time = controller.time
                        val axisY = SleepChartAxisHelper.axisValues(maxStage.toInt())
                        val axisMaxStage = SleepChartAxisHelper.axisValues(maxStage.toInt()).last().toInt()

                        // The comparison runs against the chart's own sleepItems and currentTime,
                        // so an unchanged rebind does not clear the list or trigger a redraw.
                        if (list != sleepItems || time != currentTime) {
                            this.maxCount = count
                            sleepItems.clear()
                            sleepItems.addAll(list)
                            xData = time
                            startOffset = scale * count + offset
                            dataAxisList = axisY
                            maxAxisStage = axisMaxStage * 60f
                            this.postInvalidate()
                        }
                        // Updated on every bind, and the click listener is replaced on every bind
                        // as well.
                        currentTime = time
                        onItemClickListener = { state, position, text ->
                            fragment.viewModel.onXClicked(position)
                        }
                    }
                    // Time callbacks from the chart go to getTimeId on the month view model.
                    chartView.setOnxTimeListener {
                        fragment.viewModel.getTimeId(it)
                    }
                }
            }
            // [SleepWeekFrag2.epoxyController]
            else -> {
                fragment as SleepWeekFrag2
                controller as SleepWeekCardModel
                (holder.dataBinding as SleepWeekCardBinding).run {
                    val item = controller.item

                    // Unlike the day cards, minutes come from firstMinutes() directly, not from a
                    // total taken mod 60.
                    firstBlock.run {
                        hours.visibility = if (item.firstVisible()) View.VISIBLE else View.GONE
                        hoursUnit.visibility = if (item.firstVisible()) View.VISIBLE else View.GONE

                        hours.text =  item.firstHours().toString()
                        minutes.text =  item.firstMinutes().toString()
                    }

                    // This block always hides the hour figures and shows the number of entries in
                    // dayList. For example, 5 days shows "5", with its label replaced by the
                    // FA0480 string.
                    secondBlock.run {
                        hours.visibility = View.GONE
                        hoursUnit.visibility = View.GONE

                        minutes.text = item.dayList.size.toString()
                        label.text = fragment.getString(R.string.FA0480)
                    }

                    // The third and fourth blocks show or hide their hour figures according to the
                    // item's visibility checks, and their minutes come from the item directly.
                    thirdBlock.run {
                        hours.visibility = if (item.thirdVisible()) View.VISIBLE else View.GONE
                        hoursUnit.visibility = if (item.thirdVisible()) View.VISIBLE else View.GONE

                        hours.text =  item.thirdHours().toString()
                        minutes.text =  item.thirdMinutes().toString()
                    }

                    fourthBlock.run {
                        hours.visibility = if (item.fourthVisible()) View.VISIBLE else View.GONE
                        hoursUnit.visibility = if (item.fourthVisible()) View.VISIBLE else View.GONE

                        hours.text =  item.fourthHours().toString()
                        minutes.text = item.fourthMinutes().toString()
                    }

                }
            }
        }


    }
}
