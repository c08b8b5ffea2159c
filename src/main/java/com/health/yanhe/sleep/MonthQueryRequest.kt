/*
 * Starts a POST in the given scope that decodes the response as MonthList and returns a Deferred
 * the caller must await.
 */
package com.health.yanhe.sleep

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.health.yanhe.net.api.respond.MonthList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

fun fetchMonthList(
    scope: CoroutineScope,
    path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null
): Deferred<MonthList> {
    return scope.Post<MonthList>(path, tag, block)
}
