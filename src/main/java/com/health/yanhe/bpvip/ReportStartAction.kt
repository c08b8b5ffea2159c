/*
 * Opens the report start screen through the route navigator when invoked.
 */
package com.health.yanhe.bpvip

import app.util.SportHelpers

object ReportStartAction : () -> Unit {
    override fun invoke() {
        SportHelpers.navigateToRoute("/report/report_start")
    }
}
