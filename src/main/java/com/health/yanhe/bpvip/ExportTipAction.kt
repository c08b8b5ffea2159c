package com.health.yanhe.bpvip

import router.Router

/**
 * Same route as the export tab's confirm button.
 */
object ExportTipAction : () -> Unit {
    override fun invoke() {
        Router.start("/bpvip/export_tip")
    }
}
