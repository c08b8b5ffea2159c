/*
 * DFU service from the Nordic library that names NotificationActivity as its notification target.
 */
package com.tormeria.sdk.ble.work.ota

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class NordicDfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity?> {
        return NotificationActivity::class.java
    }
}
