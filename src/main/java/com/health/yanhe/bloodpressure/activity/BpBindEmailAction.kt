/*
 * Callback that opens the e-mail binding screen from the export activity and passes a fromOther
 * extra set to true.
 */
package com.health.yanhe.bloodpressure.activity

import android.content.Intent
import com.health.yanhe.mine.BindEmailActivity
import app.epoxy.models.BpHistoryExportSendTypeEpoxyModel

class BpBindEmailAction(
    private val model: BpHistoryExportSendTypeEpoxyModel,
    private val activity: BpHistoryExportActivity
) : () -> Unit {

    override fun invoke() {
        // When the model already reports a bound e-mail, invoking this does nothing.
        if (!model.isEmailBound) {
            Intent(
                activity, BindEmailActivity::class.java
            ).apply {
                putExtra("fromOther", true)
                activity.startActivity(this)
            }
        }
    }
}
