package com.health.yanhe.bloodpressure

import androidx.appcompat.app.w_2
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the web view route with the title flag set to true and the given URL.
 */
internal class OpenWebViewAction(private val frag: BpYearFrag2) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
            .withString("EXTRA_URL", w_2.x()).navigation(frag.activity)
    }
}
