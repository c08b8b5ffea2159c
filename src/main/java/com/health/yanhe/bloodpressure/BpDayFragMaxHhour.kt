/*
 * Gets the highest high pressure for frag's user between the two times, passed through b0_2.W0.
 */
package com.health.yanhe.bloodpressure

import com.health.yanhe.room.database.AppDatabase
import jm.b0_2

private suspend fun maxHhour(frag: BpDayFrag, startHourTime: Long, endHourTime: Long): Int {
    return b0_2.W0(AppDatabase.bpDao().maxHighPressure(frag.userId, startHourTime, endHourTime))
}
