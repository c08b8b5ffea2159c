/*
 * Posts the given dial ids as a JSON body to the dial detail endpoint. The result goes back
 * through the caller's continuation instead of a return value, and a missing response or list
 * becomes an empty list.
 */
package com.health.yanhe.base2.device

import com.drake.net.Post
import com.health.yanhe.mine.store.DialBean
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.WatchDailInfoResp
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

suspend fun CoroutineScope.getWatchDialDetailCoroutine(
    ids: List<Long>,
    continuation: CancellableContinuation<List<WatchDailInfo>>
) {
    val dialBean = DialBean().apply {
        id = ids.toTypedArray()
    }
    val respBuilder = WatchDialRespBuilder(dialBean)
    val resp: WatchDailInfoResp? = Post<WatchDailInfoResp>("yhe/dial/detail", null, respBuilder).await()
    val list = resp?.list ?: emptyList()
    // Resumes only while active, so a continuation that was already cancelled or resumed elsewhere
    // is left alone.
    if (continuation.isActive) continuation.resume(list)
}
