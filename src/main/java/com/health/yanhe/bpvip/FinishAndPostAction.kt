/*
 * Finish-button action that posts ExportFinish on the default EventBus, then finishes the given
 * activity.
 */
package com.health.yanhe.bpvip

import export.ExportFinish
import org.greenrobot.eventbus.EventBus

internal class FinishAndPostAction(private val activity: VipDataExportFinishActivity) : (() -> Unit) {
    override fun invoke() {
        EventBus.getDefault().post(ExportFinish())
        activity.finish()
    }
}
