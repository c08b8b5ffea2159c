/*
 * Binds Epoxy models on the sleep screens, and the kind value passed to the constructor picks the
 * branch. Kind 0 fills the day summary card: total time, three duration blocks, a four-stage chart
 * and three percentage labels. Any other kind wires the time selector's left and right arrows to
 * the week fragment's view model. The fragment, model and binding are cast with unchecked `as`, so
 * pairing a kind with the wrong screen throws ClassCastException when the model is bound. Stage
 * percentages are rounded one by one, then the largest is adjusted so the stages sum to 100.
 */
package com.health.yanhe.sleep2

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.CommonTimeSelect2Binding
import com.health.yanhenew.databinding.SleepDayCardNoEyesBinding
import app.chart.SleepChartItem
import app.epoxy.models.SleepDayCardNoEyesModel
import com.health.yanhe.doctornew.R
import app.view.click
import app.util.roundPercent

class SleepCardBinder(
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
                controller as SleepDayCardNoEyesModel
                (holder.dataBinding as SleepDayCardNoEyesBinding).run {
                    val item = controller.item

                    // Under one hour only minutes are shown; otherwise hours and the remainder are
                    // joined. For example, 45 minutes gives "45" plus the minute unit, and 430
                    // minutes gives "7" hours "10" minutes.
                    totalTime.text = if (item.totalMinutes() / 60 == 0) {
                        "${item.totalMinutes() % 60}${fragment.getString(R.string.time_minus)}"
                    } else {
                        "${item.totalMinutes() / 60}${fragment.getString(R.string.time_hour)}" +
                                "${item.totalMinutes() % 60}${fragment.getString(R.string.time_minus)}"
                    }

                    firstBlock.run {
                        // When firstVisible() is false, only the hour number and its unit are
                        // hidden. The minutes field always shows firstTotalMinutes() mod 60, so 95
                        // minutes shows 35 there.
                        hours.visibility = if (item.firstVisible()) View.VISIBLE else View.GONE
                        hoursUnit.visibility = if (item.firstVisible()) View.VISIBLE else View.GONE

                        hours.text =  item.firstHours().toString()
                        minutes.text =  (item.firstTotalMinutes() % 60).toString()
                    }

                    secondBlock.run {
                        hours.visibility = if (item.secondVisible()) View.VISIBLE else View.GONE
                        hoursUnit.visibility = if (item.secondVisible()) View.VISIBLE else View.GONE

                        hours.text =  item.secondHours().toString()
                        minutes.text = (item.secondTotalMinutes() % 60).toString()
                    }

                    thirdBlock.run {
                        hours.visibility = if (item.thirdVisible()) View.VISIBLE else View.GONE
                        hoursUnit.visibility = if (item.thirdVisible()) View.VISIBLE else View.GONE

                        hours.text =  item.thirdHours().toString()
                        minutes.text =  (item.thirdTotalMinutes() % 60).toString()
                    }


                    // 图表
                    chart.setData(
                        SleepChartItem(
                            item.firstTotalMinutes(),
                            item.secondTotalMinutes(),
                            item.fourthTotalMinutes(),
                            item.thirdTotalMinutes()
                        )
                    )
                    // Each stage is measured against the same sleepDenominator(), so the four
                    // rounded values can add up to slightly more or less than 100.
                    val deepPercent = percentOf(item.firstTotalMinutes(), item.sleepDenominator())
                    val lightPercent = percentOf(item.secondTotalMinutes(), item.sleepDenominator())
                    val remPercent = percentOf(item.fourthTotalMinutes(), item.sleepDenominator())
                    var wakePercent = percentOf(item.thirdTotalMinutes(), item.sleepDenominator())
                    // This is the rounding overshoot past 100. For example, 34 + 33 + 0 + 34 gives
                    // 1; a shortfall gives a negative value, which is then added back.
                    val total = deepPercent + lightPercent + remPercent + wakePercent - 100
                    val max = maxOf(deepPercent, lightPercent, remPercent, wakePercent)

                    val lightPercentFinal: Int
                    val deepPercentFinal: Int
                    val remPercentFinal: Int
                    val wakePercentFinal: Int
                    // 找到最大的一个，然后减掉总的偏差
                    when (max) {
                        // Branches are tested in order: deep, light, rem, then wake. On a tie the
                        // earlier stage takes the correction. With deep 34, light 33, rem 0 and
                        // wake 34, deep matches first and becomes 33, so the sum is 100.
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

                    // The labels use the corrected values, so the percentages shown add up to 100
                    // together with the corrected rem value.
                    tvLightSleep.text = "${fragment.getString(R.string.light_sleep)} ${lightPercentFinal}%"
                    tvDeepSleep.text = "${fragment.getString(R.string.deep_sleep)} ${deepPercentFinal}%"
                    tvWakeUp.text = "${fragment.getString(R.string.wake_up)} ${wakePercentFinal}%"
                }
            }
            // [SleepWeekFrag2.epoxyController]
            else -> {
                // The arrow handlers are registered again on every bind, replacing those from any
                // earlier bind of the recycled view.
                fragment as SleepWeekFrag2
                (holder.dataBinding as CommonTimeSelect2Binding).run {
                    iconCalendarChooesLeft.click { fragment.viewModel.previous() }
                    iconCalendarChooesRight.click { fragment.viewModel.next() }
                }
            }

        }

    }

    /**
     * Forces any raw share in the range (0, 1] up to 1, so a short stage never reads 0%. For
     * example, 3 of 400 minutes gives 0.75, which becomes 1. Other values go to roundPercent. The
     * division is done in Float, so a total of 0 yields Infinity or NaN instead of throwing.
     */
    private fun percentOf(duration: Int, total: Int): Int {
        val raw = (duration * 100).toFloat() / total
        return if (raw > 0f && raw <= 1f) 1 else raw.roundPercent()
    }
}
