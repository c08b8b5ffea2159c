/*
 * Behaves exactly like HomeSearchClick3: it logs home_001 and navigates through ARouter to
 * /search/all with the context of the bound view's root.
 */
package com.health.yanhe.home2

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent

internal class HomeSearchClick5(
    private val view: DataBindingEpoxyModel.DataBindingHolder
) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(view.dataBinding.root.context, "home_001")
        ARouter.getInstance().build("/search/all")
            .navigation(view.dataBinding.root.context)
    }
}
