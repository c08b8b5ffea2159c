package com.health.yanhe.login.webview;

import android.view.View;

import app.utils.AppHelper;
import clickaction.ClickAction;

/**
 * Holds no state, so one shared INSTANCE serves every view it is attached to.
 */
public final class EuropePmcClickListener implements ClickAction {
    public static final EuropePmcClickListener INSTANCE = new EuropePmcClickListener();

    /**
     * 欧洲pmc
     */
    @Override
    public final void onClick(View view) {
        WebExplorerCheckLoginActivity$initTopbar$3$1$1$onBind$1$5 instance = WebExplorerCheckLoginActivity$initTopbar$3$1$1$onBind$1$5.INSTANCE;
        // Opens the Europe PMC site with an empty title, using the clicked view's context.
        AppHelper.getInstance().buildPostcard("/web/webview")
                .withString("EXTRA_TITLE", "")
                .withString("EXTRA_URL", "https://europepmc.org/")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(view.getContext());
    }
}
