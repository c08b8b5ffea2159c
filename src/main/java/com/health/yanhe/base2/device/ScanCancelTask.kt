/*
 * Rx action that logs the cancellation. If the caller's continuation is still waiting, it
 * completes it with a failed Result holding YheScanCancel rather than throwing.
 */
package com.health.yanhe.base2.device

import scan.BleScanDevice
import logging.Logger3
import io.reactivex.functions.Action
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result
import kotlin.coroutines.resume

class ScanCancelTask(
    private val continuation: CancellableContinuation<Result<BleScanDevice>>
) :
    Action {
    override fun run() {
        Logger3.getLogger(YheDeviceManager.logTag()).info("find watch by sn YheScanCancel")
        if (continuation.isActive) {
            continuation.resume(Result.failure(YheScanCancel()))
        }
    }
}
