package com.health.yanhe.device.connect

import com.drake.net.scope.AndroidScope
import com.health.yanhe.mine.ota.OTAFileData as OtaRespond
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Completion callback for the OTA request scope; on failure it resumes the waiting caller with
 * false and no data, while success is handled by the fetch.
 */
class CheckOtaUpdateInfoFinally(private val continuation: CancellableContinuation<Pair<Boolean, OtaRespond?>>) :
    Function2<AndroidScope, Throwable?, Unit> {
    override fun invoke(scope: AndroidScope, th: Throwable?) {
        if (th != null) {
            if (continuation.isActive) continuation.resume(false to null)
        }
    }
}
