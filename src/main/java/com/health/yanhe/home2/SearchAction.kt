package com.health.yanhe.home2

import com.umeng.analytics.MobclickAgent

// Opens the search page
internal class SearchAction(
    private val view: com.airbnb.epoxy.i_2.a_2
) : () -> Unit {
    override fun invoke() {
        // The bound view's context is used for both the analytics event and navigation.
        val context1 = view.a.d_4.getContext()
        MobclickAgent.onEvent(context1, "home_001")
        u3.a_2.d().b("/search/all").navigation(context1)
    }
}
