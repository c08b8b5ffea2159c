/*
 * Turns an alarm's repeat bit mask into display text. getWeekDayPairs splits bits 7 to 0 into
 * (bit, label) pairs, and both text methods read those pairs. Only bits 0 to 7 are read, so higher
 * bits have no effect.
 */
package com.health.yanhe.alarm2

import com.health.yanhe.App
import com.health.yanhe.doctornew.R

object RepeatHelper {

    // First entry holds bit 7, the rest the weekdays from bit 6 down to bit 0
    fun getWeekDayPairs(repeatDays: Int): List<Pair<Int, String>> {
        val weekArr = App.context.resources.getStringArray(R.array.weekList)
        val weekList = ArrayList<Pair<Int, String>>()
        for (i in 7 downTo 0){
            val t = repeatDays shr i and 0x01
            val weekMsg = when (i) {
                0 -> weekArr[0]
                1 -> weekArr[1]
                2 -> weekArr[2]
                3 -> weekArr[3]
                4 -> weekArr[4]
                5 -> weekArr[5]
                6 -> weekArr[6]
                7 -> App.context.getString(R.string.FA0348)
                else -> ""
            }
            weekList.add(Pair(t, weekMsg))
        }
        return weekList
    }

    fun getRepeatDayText(repeatDays: Int): String {
        val weekList = getWeekDayPairs(repeatDays)
        return if (weekList[0].first == 1) {
            App.context.getString(R.string.FA0348)
        } else if (weekList.drop(1).any { it.first == 0 }) {
            // For mask 5, bits 0 and 2 are set, so the reversed list yields weekArr[0] and
            // weekArr[2] joined by a space. For mask 0 the result is an empty string.
            weekList.drop(1).reversed().filter { it.first == 1 }.joinToString(" ") { it.second }
        } else {
            // Reached only when bits 0 to 6 are all set and bit 7 is clear, as with 0x7F.
            App.context.getString(R.string.repeat_everyday)
        }
    }

    fun getRepeatRemindDayText(repeatDays: Int): String {
        val weekList = getWeekDayPairs(repeatDays)
        return if (weekList[0].first == 1) {
            App.context.getString(R.string.FA0348)
        } else {
            // There is no everyday case here, unlike in getRepeatDayText, so 0x7F lists all seven
            // weekday names.
            weekList.drop(1).reversed().filter { it.first == 1 }.joinToString(" ") { it.second }
        }
    }
}
