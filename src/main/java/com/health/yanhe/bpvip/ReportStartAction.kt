package com.health.yanhe.bpvip

import router.Router

/**
 * Same route as the report tab's confirm button.
 */
object ReportStartAction : () -> Unit {
    override fun invoke() {
        Router.start("/report/report_start")
    }
}
