/*
 * Rx error consumer that maps a scan error to a failed Result. Throttling becomes YheScanThrottle
 * and anything else becomes YheScanFail. It then disposes YheDeviceManager.disposable and reports
 * the error.
 */
package com.health.yanhe.base2.device

import scan.BleScanDevice
import com.polidea.rxandroidble2.exceptions.BleScanException
import logging.Logger3
import app.util.MiscHelpers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result
import kotlin.coroutines.resume

class ScanErrorConsumerDup<T>(private val continuation: CancellableContinuation<Result<BleScanDevice>>) :
    Consumer<T> {
    override fun accept(t: T) {
        // T must be a Throwable at runtime, or this cast fails.
        val throwable = t as Throwable
        if (throwable is BleScanException && throwable.reason == BleScanException.UNDOCUMENTED_SCAN_THROTTLE) {
            if (continuation.isActive) {
                continuation.resume(Result.failure(YheScanThrottle()))
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(Result.failure(YheScanFail()))
            }
        }
        // Disposal and reporting happen whether or not the continuation was still waiting.
        YheDeviceManager.disposable?.dispose()
        MiscHelpers.reportError(
            "scan connect fail ",
            t,
            Logger3.getLogger(YheDeviceManager.logTag())
        )
    }
}
