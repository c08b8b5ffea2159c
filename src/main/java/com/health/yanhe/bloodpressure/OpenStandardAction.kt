/*
 * Opens the /Health/standard route through ARouter, passing no arguments.
 */
package com.health.yanhe.bloodpressure

import com.alibaba.android.arouter.launcher.ARouter

internal object OpenStandardAction : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/Health/standard").navigation()
    }
}
