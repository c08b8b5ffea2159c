/*
 * Error callback for the bind-email code request. It ignores cancellation and passes every other
 * throwable to the shared message error handler.
 */
package com.health.yanhe.login2

import com.drake.net.scope.AndroidScope
import app.calendar.ErrorHandlers
import java.util.concurrent.CancellationException

// 获取绑定邮箱验证码错误回调
internal object EmailCodeCatchBlock : (AndroidScope, Throwable) -> Unit {
    override fun invoke(coroutineScope: AndroidScope, e: Throwable) {
        // A cancelled scope is not reported to the user.
        if (e !is CancellationException) {
            ErrorHandlers.messageErrorHandler.onError(e)
        }
    }
}
