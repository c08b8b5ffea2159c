/*
 * Starts a foreground, user-initiated data refresh unless a device sync is running.
 */
package com.health.yanhe.home2

import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.doctornew.R

internal class OtaClick(
    private val fragment: HomeHealthFragment2
) : () -> Unit {
    override fun invoke() {
        // During a sync, the FA0617 message is shown for Toast.LENGTH_LONG instead.
        if (YheDeviceConnect.syncing.get()) {
            app.util.SportHelpers.postEvent(R.string.FA0617, android.widget.Toast.LENGTH_LONG)
        } else {
            fragment.startRefreshData(background = false, userClick = true)
        }
    }
}
