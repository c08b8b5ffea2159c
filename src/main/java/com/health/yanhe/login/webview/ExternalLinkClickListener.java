package com.health.yanhe.login.webview;

import android.view.View;

import app.utils.AppHelper;
import clickaction.ClickAction;

/**
 * One class serves two links chosen by linkIndex. 0 opens the PMC site, and any other value opens
 * the China CDC site.
 */
public final class ExternalLinkClickListener implements ClickAction {
    public static final ExternalLinkClickListener FIRST_LINK = new ExternalLinkClickListener(0);
    public static final ExternalLinkClickListener SECOND_LINK = new ExternalLinkClickListener(1);
    public final int linkIndex;

    public ExternalLinkClickListener(int paramInt) {
        this.linkIndex = paramInt;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 has its own case. SECOND_LINK (1) and any other index take the default branch.
        switch (this.linkIndex) {
            case 0:  {
                WebExplorerActivity$initTopbar$3$1$1$onBind$1$4 instance = WebExplorerActivity$initTopbar$3$1$1$onBind$1$4.INSTANCE;
                AppHelper.getInstance().buildPostcard("/web/webview")
                        .withString("EXTRA_TITLE", "")
                        .withString("EXTRA_URL", "https://www.ncbi.nlm.nih.gov/pmc/")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .navigation(view.getContext());
                // Without this return, case 0 would fall through and also open the default page.
                return;
            }
            default: {
                WebExplorerCheckLoginActivity$initTopbar$3$1$1$onBind$1$2 instance = WebExplorerCheckLoginActivity$initTopbar$3$1$1$onBind$1$2.INSTANCE;
                AppHelper.getInstance().buildPostcard("/web/webview")
                        .withString("EXTRA_TITLE", "")
                        .withString("EXTRA_URL", "https://www.chinacdc.cn/")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .navigation(view.getContext());
            }
        }
    }
}
