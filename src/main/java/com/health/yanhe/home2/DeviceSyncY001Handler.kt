/*
 * Runs the Y001 data sync for a device sync event, using the watch info and force flag carried by
 * the SyncAction.
 */
package com.health.yanhe.home2

import androidx.lifecycle.lifecycleScope
import j6.YheLog
import ob.DeviceSyncEvent
import lj.SyncAction

internal class DeviceSyncY001Handler(
    private val fragment: HomeHealthFragment,
    private val action: SyncAction
) : Function1<DeviceSyncEvent, Unit> {
    override fun invoke(event: DeviceSyncEvent) {
        // Acts only when no sync is running; launchWhenCreated suspends the block until the
        // fragment is at least CREATED.
        if (!event.status.syncing) {
            fragment.lifecycleScope.launchWhenCreated {
                val watchInfo = action.info
                val force = action.force
                YheLog.tag(fragment.logTag).log("y001 sync data watchInfo $watchInfo")
                syncDataY001Block(fragment, watchInfo, force)
            }
        }
    }
}
