/*
 * Runs the common pre-connection check with a fragment-gone predicate and the negation of
 * userClick.
 */
package com.health.yanhe.home2

import android.app.Activity

internal suspend fun HomeHealthFragment2.syncDataY006PreOk(userClick: Boolean):Boolean{
    return deviceConnect!!.preCommonConnectCheck({ context == null || view == null || isRemoving }, !userClick)
}
