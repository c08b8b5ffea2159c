/*
 * Logs the home_001 analytics event and routes to the /search/all page, both using the context of
 * the holder's bound root view.
 */
package com.health.yanhe.home2

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent

// Opens the search page
internal class SearchAction(
    private val view: DataBindingEpoxyModel.DataBindingHolder
) : () -> Unit {
    override fun invoke() {
        val context = view.dataBinding.root.context
        MobclickAgent.onEvent(context, "home_001")
        ARouter.getInstance().build("/search/all").navigation(context)
    }
}
