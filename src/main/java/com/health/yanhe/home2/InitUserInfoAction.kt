package com.health.yanhe.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Run on a profile change (HomeHealthObserver): the sport card is read again, in the user's unit (userInfoRefresh). */
internal class InitUserInfoAction(private val fragment: HomeHealthFragment2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) { fragment.userInfoRefresh() }
}
