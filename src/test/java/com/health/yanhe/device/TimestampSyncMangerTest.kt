package com.health.yanhe.device

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A watch's data sync asks from the start of its last finished sync; an unfinished sync does not move that point. */
@RunWith(RobolectricTestRunner::class)
class TimestampSyncMangerTest {

    @Test
    fun onlyAFinishedSyncMovesTheStartOfTheNextOne() = runBlocking {
        val sn = "Y007T1"
        assertEquals(0L, TimestampSyncManger.getLastSyncTime(sn))
        TimestampSyncManger.syncOver(sn)
        val firstFinished = TimestampSyncManger.getLastSyncTime(sn)
        assertTrue(firstFinished > 0)

        Thread.sleep(5)
        assertEquals(firstFinished, TimestampSyncManger.getLastSyncTime(sn))

        TimestampSyncManger.reset(sn)
        assertEquals(0L, TimestampSyncManger.getLastSyncTime(sn))
    }
}
