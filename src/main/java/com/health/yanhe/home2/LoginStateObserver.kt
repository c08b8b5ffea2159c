/*
 * Passes each login-state value after the first to handleLoginState; a newer value cancels an
 * unfinished handler.
 */
package com.health.yanhe.home2

import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

internal suspend fun HomeHealthFragment2.observeLoginState() {
    UserHelper.loginState
        .drop(1)
        .collectLatest { loggedIn ->
            handleLoginState(loggedIn)
        }
}
