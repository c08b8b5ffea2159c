/*
 * Next-button action for the tip screen that does nothing until a user is loaded. It then opens
 * /bpvip/switch for VIP users, or opens /bpvip/home for other users and closes the tip screen.
 */
package com.health.yanhe.bpvip

import com.alibaba.android.arouter.launcher.ARouter
import app.helper.HealthViewModel2
import app.util.SportHelpers

internal class VipTipNavigationAction(private val activity: VipDataExportTipActivity) : (() -> Unit) {
    override fun invoke() {
        val value = HealthViewModel2.getInstance().userLive.value
        value?.let {
            if (VipDataHelper.isVip()) {
                //跳转 vip 切换
                SportHelpers.navigateToRoute("/bpvip/switch")
            } else {
                //跳转 vip首页
                ARouter.getInstance().build("/bpvip/home").navigation()
                activity.finish()

            }
        }
    }
}
