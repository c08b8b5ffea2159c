/*
 * Opens a fixed web address through ARouter's /web/webview route when a view is clicked.
 */
package app.breath;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class WebViewOpenListener implements View.OnClickListener {
    /**
     * One shared instance; the listener has no fields, so any number of views can use it.
     */
    public static final WebViewOpenListener HomePage = new WebViewOpenListener();

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", "https://ncncd.chinacdc.cn").navigation();
    }
}
