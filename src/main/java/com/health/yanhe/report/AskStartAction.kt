/*
 * Zero-argument action that navigates to /report/ask_start only when the head model's item has a
 * null or empty uraId.
 */
package com.health.yanhe.report

import app.epoxy.models.ReportHeadModel
import app.util.SportHelpers.navigateToRoute

class AskStartAction(val model: ReportHeadModel) : () -> Unit {
    override fun invoke() {
        val uraId = model.item.uraId
        if (uraId.isNullOrEmpty()) {
            navigateToRoute("/report/ask_start")
        }
    }
}
