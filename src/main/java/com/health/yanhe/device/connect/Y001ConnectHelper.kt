package com.health.yanhe.device.connect

import app.device.connect.CostRecord

/**
 * Passes 0 to CostRecord.
 */
class Y001ConnectHelper : CostRecord(0) {

    companion object {

        /** Log tag, created on first use. */
        private val TAG by lazy(Y001TagInitializer)

        /**
         * One shared instance, created when the companion object loads.
         */
        val instance = Y001ConnectHelper()
    }

}
