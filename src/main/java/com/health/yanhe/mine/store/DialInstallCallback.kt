/*
 * Forwards the dial dialog's refresh action to the activity's install-state reset; cancel is
 * ignored.
 */
package com.health.yanhe.mine.store

import dial.DialDialogListener

class DialInstallCallback(private val activity: DialInstallActivity) : DialDialogListener {
    override fun onCancel() {

    }

    override fun onRefresh() {
        activity.resetInstallState()
    }
}
