/*
 * Fetches all weight records and publishes the newest timestamp to the global store's
 * latestWeightTs, or the current time in seconds when none come back.
 */
package com.health.yanhe.home2

import app.api.ApiPaths
import com.drake.net.Get
import com.health.yanhe.module.response.WeightInfoList
import kotlinx.coroutines.CoroutineScope
import store.GlobalStore
import java.util.Date

internal suspend fun CoroutineScope.loadLatestWeightTs() {
    val result = Get<WeightInfoList>(
        ApiPaths.weightAll,
    ).await()

    if (result?.list.isNullOrEmpty()) {
        // Fallback: current time in seconds
        GlobalStore.Holder.instance.latestWeightTs.postValue(Date().time / 1000)
    } else {
        val weightTsList = result!!.list!!
        // WeightTsComparator sorts newest first, so index 0 holds the largest ts.
        val topWeightTs = weightTsList.sortedWith(WeightTsComparator())
        GlobalStore.Holder.instance.latestWeightTs.postValue(topWeightTs[0].ts)
    }
}
