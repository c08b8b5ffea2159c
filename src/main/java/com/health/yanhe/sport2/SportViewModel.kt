/*
 * Holds the sport screen's state in a Mavericks view model and supplies shared formatters that
 * turn raw meters and seconds into display strings. Each format method returns a value and unit
 * pair, with the unit read from string resources through the global app context. Because of this,
 * binders and beans can call the formatters without a view. The companion holds one formatter
 * instance and the DecimalFormat patterns that all its methods share.
 */
package com.health.yanhe.sport2

import app.helper.DensityUtils
import com.airbnb.mvrx.MavericksViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import sportdetail.SportState
import app.AppContext
import com.health.yanhe.doctornew.R

class SportViewModel(initialState: SportState) : MavericksViewModel<SportState>(initialState) {
    fun updateExpand(expand: String) {
        // Replaces only the expand field. The title binder compares this value with each title to
        // choose that row's arrow.
        setState { copy(expand = expand) }
    }
    class SportFormatter {
        fun formatDistanceImperial(distance: Int): Pair<String, String> {
            val mile = DensityUtils.meterToMile.convert(distance.toDouble())
            val yard = DensityUtils.meterToYard.convert(distance.toDouble())
            // Below one mile, the result is whole yards rounded half up. From one mile on, it is
            // miles with at most two decimals, also rounded half up.
            val pair = if (mile < 1) {
                integerFormat.format(yard).toString() to AppContext.context.getString(R.string.diatance_unit_yard).toString()
            } else {
                distanceFormat.format(mile) to AppContext.context.getString(R.string.diatance_unit_mile).toString()
            }
            return pair
        }

        fun formatDistanceMetric(distance: Int): Pair<String, String> {
            // For example, 999 gives "999" with the metre unit, while 2500 becomes 2500/1000f =
            // 2.5 and is shown as "2.5" with the km unit.
            val pair = if (distance < 1000) {
                distance.toString() to AppContext.context.getString(R.string.diatance_unit_m).toString()

            } else {
                distanceFormat.format((distance / 1000f)) to
                        AppContext.context.getString(R.string.distance_unit_km).toString()

            }
            return pair
        }


        fun formatPaceImperial(duration: Int): Pair<String, String> {
            // 一英里所需要的秒数
            val duration = (duration / DensityUtils.kmToMile.convert(1.0)).toInt()
            val min = paceFormat.format((duration / 60))
            val sec = paceFormat.format((duration % 60))
            return "$min'$sec''" to AppContext.context.getString(R.string.pace_mile_unit)
        }

        fun formatPace(duration: Int): Pair<String, String> {
            // Splits the seconds into minutes and a remainder, each padded to two digits, e.g. 330
            // gives "05'30''".
            val min = paceFormat.format((duration / 60))
            val sec = paceFormat.format((duration % 60))
            return "$min'$sec''" to AppContext.context.getString(R.string.pace_unit)
        }


        fun formatSpeedImperial(distance: Int, duration: Int): Pair<String, String> {
            val duration = duration / 3600f
            val miles = DensityUtils.meterToMile.convert(distance.toDouble())

            return speedFormat.format(miles / duration) to AppContext.context.getString(R.string.speed_mile_unit).toString()
        }

        fun formatSpeed(distance: Int, duration: Int): Pair<String, String> {
            val kilo = distance / 1000f
            val duration = duration / 3600f
            // Divides kilometres by hours and truncates the result to two decimals with
            // speedFormat. For example, 5000 m in 1800 s gives 5 / 0.5 = "10". A zero duration
            // makes the float division non-finite rather than throwing.
            return speedFormat.format(kilo / duration) to AppContext.context.getString(R.string.speed_unit).toString()
        }
    }

    companion object {
        val formatter = SportFormatter()
        /**
         * "#.##" drops trailing zeros, so 2.50 prints as "2.5". paceFormat's "00" pads to at least
         * two digits, e.g. 5 becomes "05".
         */
        val distanceFormat = DecimalFormat("#.##").also {
            it.roundingMode = RoundingMode.HALF_UP
        }
        val integerFormat = DecimalFormat("#").also {
            it.roundingMode = RoundingMode.HALF_UP
        }
        val speedFormat = DecimalFormat("#.##").also {
            it.roundingMode = RoundingMode.DOWN
        }
        val paceFormat = DecimalFormat("00")
    }
}
