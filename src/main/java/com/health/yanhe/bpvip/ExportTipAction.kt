/*
 * Opens the export tip screen through the app's route navigator when invoked.
 */
package com.health.yanhe.bpvip

import app.util.SportHelpers

object ExportTipAction : () -> Unit {
    override fun invoke() {
        SportHelpers.navigateToRoute("/bpvip/export_tip")
    }
}
