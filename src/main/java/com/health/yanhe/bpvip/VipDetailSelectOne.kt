/*
 * Opens the detail screen with select set to 1.
 */
package com.health.yanhe.bpvip

import com.alibaba.android.arouter.launcher.ARouter

object VipDetailSelectOne : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/bpvip/detail").withInt("select", 1).navigation()
    }
}
