/*
 * Runs deviceConnect's common pre-connection check with userClick and a fragment-gone predicate.
 */
package com.health.yanhe.home2

import android.app.Activity

internal suspend fun HomeHealthFragment2.syncDataY001PreOk(userClick: Boolean):Boolean{
     return deviceConnect!!.preCommonConnectCheck({
         context == null || view == null || isRemoving }, userClick)
}
