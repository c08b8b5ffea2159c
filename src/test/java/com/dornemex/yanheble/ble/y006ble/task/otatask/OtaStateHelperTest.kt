/*
 * Checks that OtaStateHelper's report calls come out of eventFlow, as OtaState values, to a
 * collector that is already listening.
 */
package com.dornemex.yanheble.ble.y006ble.task.otatask

import app.ble.ota.OtaCmdState
import app.ble.ota.OtaState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class OtaStateHelperTest {

    /** What the OTA task reports reaches a screen collecting the event flow. */
    @Test
    fun reportsReachTheCollector() = runBlocking {
        val received = Channel<OtaState>(Channel.UNLIMITED)
        // UNDISPATCHED runs the collector up to collect before launch returns, so it is subscribed
        // before the first report is sent.
        val collector = launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            OtaStateHelper.eventFlow.collect { received.send(it) }
        }
        OtaStateHelper.sendProgress(40, 7)
        assertEquals(OtaState.OtaStateFail(40, OtaCmdState.OtaCmdRespondFail(7)),
            withTimeout(5_000) { received.receive() })
        OtaStateHelper.sendCompleted(100)
        assertEquals(OtaState.OtaStateFail(100, OtaCmdState.OtaCmdFinish),
            withTimeout(5_000) { received.receive() })
        // collect never finishes on its own, so without this cancel runBlocking would not return.
        collector.cancel()
    }
}
