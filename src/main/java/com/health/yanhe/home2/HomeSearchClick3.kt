/*
 * Click handler for the home search entry: it logs home_001, then navigates through ARouter to
 * /search/all with the bound view's context.
 */
package com.health.yanhe.home2

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent

internal class HomeSearchClick3(
    private val view: DataBindingEpoxyModel.DataBindingHolder
) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(view.dataBinding.root.context, "home_001")
        ARouter.getInstance().build("/search/all")
            .navigation(view.dataBinding.root.context)
    }
}
