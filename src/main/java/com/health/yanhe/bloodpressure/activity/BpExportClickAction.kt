/*
 * Handles the export button. Without a bound e-mail it only posts an event through SportHelpers.
 * With one, it requests the blood pressure export inside a non-cancelable dialog scope, shows a
 * toast for the returned count, and closes the activity when records were sent.
 */
package com.health.yanhe.bloodpressure.activity

import com.drake.net.Get
import com.drake.net.utils.scopeDialog
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.ExportRespond
import app.epoxy.models.VipDataExportModel
import app.util.SportHelpers
import util2.ToastUtil

class BpExportClickAction(
    private val model: VipDataExportModel,
    private val activity: BpHistoryExportActivity
) : () -> Unit {

    override fun invoke() {
        if (!model.isEmailBound) {
            SportHelpers.postEvent(R.string.FA0032, 1)
        } else {
            activity.scopeDialog(cancelable = false) {
                val result = Get<ExportRespond>("yhe/user/export/bloodpressure").await()
                // A null result skips both toasts and leaves the activity open.
                result?.let {
                    if (it.count == 0) {
                        val message = activity.getString(R.string.FA0236)
                        ToastUtil.show(message)
                    } else {
                        val message = activity.getString(R.string.FA0237)
                        ToastUtil.show(message)
                        // Finishing happens only for a non-zero count, so the toast stays visible
                        // over the previous screen.
                        activity.finish()
                    }
                }
            }
        }
    }
}
