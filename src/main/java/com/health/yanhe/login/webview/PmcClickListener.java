package com.health.yanhe.login.webview;

import android.view.View;

import app.utils.AppHelper;
import clickaction.ClickAction;

/**
 * Holds no state, so one shared INSTANCE serves every view it is attached to.
 */
public final class PmcClickListener implements ClickAction {
    public static final PmcClickListener INSTANCE = new PmcClickListener();

    /**
     * pmc
     */
    @Override
    public final void onClick(View view) {
        WebExplorerCheckLoginActivity$initTopbar$3$1$1$onBind$1$4 instance = WebExplorerCheckLoginActivity$initTopbar$3$1$1$onBind$1$4.INSTANCE;
        // Opens the PMC site with an empty title, using the clicked view's context.
        AppHelper.getInstance().buildPostcard("/web/webview")
                .withString("EXTRA_TITLE", "")
                .withString("EXTRA_URL", "https://www.ncbi.nlm.nih.gov/pmc/")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(view.getContext());
    }
}
