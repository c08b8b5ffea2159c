/*
 * Action that starts a new connection check task each time it is invoked.
 */
package com.health.yanhe.device.connect

import app.sync.ConnectionCheckTask

internal val Y006ConfigAndOtaAction: () -> Unit = {
    ConnectionCheckTask().start()
}
