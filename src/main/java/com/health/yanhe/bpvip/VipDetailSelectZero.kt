/*
 * Opens the detail screen with select set to 0.
 */
package com.health.yanhe.bpvip

import com.alibaba.android.arouter.launcher.ARouter

object VipDetailSelectZero : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/bpvip/detail").withInt("select", 0).navigation()
    }
}
