/*
 * Singleton callable that opens the family bind route through ARouter when invoked.
 */
package com.health.yanhe.fragments.newui.controller

import com.alibaba.android.arouter.launcher.ARouter

object NavigateToFamilyBindAction : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/family/bind").navigation()
    }
}
