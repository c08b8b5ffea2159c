/*
 * Callback that passes the sleep list through CollectionsKt___CollectionsKt.m1, then hands that
 * result and the time to dataViewModel.initSleepUI.
 */
package com.health.yanhe.home2

import kotlin.collections.CollectionsKt___CollectionsKt

class RefreshDataUiItem5(
    private val fragment: HomeHealthFragment,
) : Function2<List<SleepBean>, Long, Unit> {
    override fun invoke(list: List<SleepBean>, time: Long) {
        fragment.dataViewModel.initSleepUI(CollectionsKt___CollectionsKt.m1(list), time)
    }
}
