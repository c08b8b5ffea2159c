/*
 * Serves two external links with one click listener class. The index given to the constructor
 * picks which fixed page the in-app web screen opens. FIRST_LINK and SECOND_LINK are the shared
 * ready-made instances, holding 0 and 1.
 */
package com.health.yanhe.login.webview;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class ExternalLinkClickListener implements View.OnClickListener {
    public static final ExternalLinkClickListener FIRST_LINK = new ExternalLinkClickListener(0);
    public static final ExternalLinkClickListener SECOND_LINK = new ExternalLinkClickListener(1);
    public final int linkIndex;

    public ExternalLinkClickListener(int paramInt) {
        this.linkIndex = paramInt;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 opens the first page. Every other value, 1 or any other number, falls through to
        // default and opens the second page.
        switch (this.linkIndex) {
            case 0:  {
                ARouter.getInstance().build("/web/webview")
                        .withString("EXTRA_TITLE", "")
                        .withString("EXTRA_URL", "https://www.ncbi.nlm.nih.gov/pmc/")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .navigation(view.getContext());
                // Without this return, case 0 would fall through into default and navigate a
                // second time.
                return;
            }
            default: {
                ARouter.getInstance().build("/web/webview")
                        .withString("EXTRA_TITLE", "")
                        .withString("EXTRA_URL", "https://www.chinacdc.cn/")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .navigation(view.getContext());
            }
        }
    }
}
