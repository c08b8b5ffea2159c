/*
 * Finally callback that clears the fragment's isRequesting flag. It ignores e, so success and
 * failure reset the flag alike.
 */
package com.health.yanhe.login2

import com.drake.net.scope.AndroidScope

// 无论成功或失败都重置请求中标志
internal class EmailLoginWithCodeFinally(
    private val fragment: CodeConfirmFragment
) : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, e: Throwable) {
        fragment.isRequesting.set(false)
    }
}
