/*
 * Asks the fragment's device connection whether sync is ready, passing a fragment-gone check and
 * whether the request was automatic.
 */
package com.health.yanhe.home2

import android.app.Activity

class SyncDataY007PreOk(
    private val fragment: HomeHealthFragment,
    private val userClick: Boolean
) {
    suspend fun run() = fragment.deviceConnect!!
        .checkSyncReady(
            { fragment.context == null || fragment.view == null || fragment.isRemoving },
            fragment.activity as Activity,
            !userClick
        )
}
