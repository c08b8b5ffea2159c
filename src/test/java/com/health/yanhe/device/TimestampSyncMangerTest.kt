/*
 * Checks TimestampSyncManger per serial inside runBlocking. A fresh serial reads 0 twice. A read
 * followed by syncOver makes the next read a time no earlier than that read, and reset brings the
 * value back to 0. Each test uses its own serial, so the two tests never share a baseline.
 */
package com.health.yanhe.device

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each device's sync window: a sync reads from where the last finished sync started; a reset starts over. */
@RunWith(RobolectricTestRunner::class)
class TimestampSyncMangerTest {
    @Test
    fun aSyncStartsWhereTheLastFinishedOneStarted() = runBlocking {
        val sn = "Y007T1"
        assertEquals(0L, TimestampSyncManger.getLastSyncTime(sn))
        // A second read with no syncOver between them still gives 0, so reading alone stores
        // nothing.
        assertEquals(0L, TimestampSyncManger.getLastSyncTime(sn))

        val before = System.currentTimeMillis()
        TimestampSyncManger.getLastSyncTime(sn)
        TimestampSyncManger.syncOver(sn)
        val started = TimestampSyncManger.getLastSyncTime(sn)
        // before is taken ahead of the read that starts the sync, so the stored start cannot be
        // earlier.
        assertTrue(started >= before)

        TimestampSyncManger.reset(sn)
        assertEquals(0L, TimestampSyncManger.getLastSyncTime(sn))
    }

    @Test
    fun aSyncThatDoesNotFinishKeepsTheLastBaseline() = runBlocking {
        val sn = "Y007T2"
        TimestampSyncManger.getLastSyncTime(sn)
        TimestampSyncManger.syncOver(sn)
        val started = TimestampSyncManger.getLastSyncTime(sn)
        // The read above starts a new sync that has no syncOver after it, so this read still
        // returns the earlier start.
        assertEquals(started, TimestampSyncManger.getLastSyncTime(sn))
    }
}
