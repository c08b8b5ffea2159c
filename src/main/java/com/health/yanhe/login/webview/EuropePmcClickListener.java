/*
 * On click, routes to the in-app web screen with one fixed external address, an empty title and
 * the boolean extra set to true. The stateless INSTANCE can be reused for every view.
 */
package com.health.yanhe.login.webview;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class EuropePmcClickListener implements View.OnClickListener {
    public static final EuropePmcClickListener INSTANCE = new EuropePmcClickListener();

    /**
     * 欧洲pmc
     */
    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/web/webview")
                .withString("EXTRA_TITLE", "")
                .withString("EXTRA_URL", "https://europepmc.org/")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(view.getContext());
    }
}
