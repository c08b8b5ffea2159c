/*
 * Completion callback taking the scope and an optional error. On a non-null error it resumes the
 * dial-detail continuation with an empty list, so a failed request still wakes the caller.
 */
package com.health.yanhe.base2.device

import com.drake.net.scope.AndroidScope
import com.health.yanhe.room.database.WatchDailInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class WatchDialDetailFinally(
    private val continuation: CancellableContinuation<List<WatchDailInfo>>
) : (AndroidScope, Throwable?) -> Unit {
    override fun invoke(scope: AndroidScope, error: Throwable?) {
        // A null error means normal completion, and nothing is resumed here.
        if (error != null) {
            if (continuation.isActive) continuation.resume(emptyList())
        }
    }
}
