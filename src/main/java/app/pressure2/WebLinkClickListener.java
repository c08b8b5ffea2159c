package app.pressure2;

import android.view.View;

import router.Router;

/**
 * Holds no state, so one shared instance serves all views. Each click routes to the web view page.
 */
public final class WebLinkClickListener implements View.OnClickListener {
    public static final WebLinkClickListener INSTANCE = new WebLinkClickListener();

    @Override
    public final void onClick(View view) {
        Router.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", "https://www.camh.org.cn").navigation();
    }
}
