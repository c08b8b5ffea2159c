package com.health.yanhe.login.webview;

import android.view.View;

import app.utils.AppHelper;
import clickaction.ClickAction;

/**
 * Holds no state, so one shared INSTANCE serves every view it is attached to.
 */
public final class CmaClickListener implements ClickAction {
    public static final CmaClickListener INSTANCE = new CmaClickListener();

    @Override
    public final void onClick(View view) {
        WebExplorerActivity$initTopbar$3$1$1$onBind$1$3 instance = WebExplorerActivity$initTopbar$3$1$1$onBind$1$3.INSTANCE;
        // Opens the CMA site with an empty title, using the clicked view's context.
        AppHelper.getInstance().buildPostcard("/web/webview")
                .withString("EXTRA_TITLE", "")
                .withString("EXTRA_URL", "https://www.cma.org.cn/")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(view.getContext());
    }
}
