/*
 * Opens one fixed external page in the in-app web screen when a view is clicked. The shared
 * INSTANCE keeps no state, so a single object can serve any number of views.
 */
package com.health.yanhe.login.webview;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class ChinaCdcClickListener implements View.OnClickListener {
    public static final ChinaCdcClickListener INSTANCE = new ChinaCdcClickListener();

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/web/webview")
                .withString("EXTRA_TITLE", "")
                .withString("EXTRA_URL", "https://www.chinacdc.cn/")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(view.getContext());
    }
}
