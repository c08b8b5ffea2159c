/*
 * Rx consumer that takes a scanned device, logs it, and resumes the continuation with a successful
 * Result. Disposing YheDeviceManager.disposable afterwards stops further deliveries through that
 * subscription.
 */
package com.health.yanhe.base2.device

import scan.BleScanDevice
import logging.Logger3
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result
import kotlin.coroutines.resume

class ScanSuccessConsumerDup<T>(
    private val continuation: CancellableContinuation<Result<BleScanDevice>>
) : Consumer<T> {
    override fun accept(t: T) {
        val bleDevice = t as BleScanDevice
        Logger3.getLogger(YheDeviceManager.logTag()).info("find watch by sn start connect $bleDevice")
        if (continuation.isActive) {
            continuation.resume(Result.success(bleDevice))
        }
        YheDeviceManager.disposable?.dispose()
    }
}
