/*
 * One stateless shared instance; every click uses ARouter to open the /web/webview route with a
 * fixed page address and the title-from-web flag set.
 */
package app.pressure2;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class WebLinkClickListener implements View.OnClickListener {
    public static final WebLinkClickListener INSTANCE = new WebLinkClickListener();

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", "https://www.camh.org.cn").navigation();
    }
}
