/*
 * Same action as for Y006: starts a new connection check task.
 */
package com.health.yanhe.device.connect

import app.sync.ConnectionCheckTask

internal val Y007ConfigAndOtaAction: () -> Unit = {
    ConnectionCheckTask().start()
}
