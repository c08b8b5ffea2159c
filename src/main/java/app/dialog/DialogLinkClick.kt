package app.dialog

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.login2.LoginUserCase
import com.health.yanhe.views.WebViewAlertDialog
import com.itxca.spannablex.interfaces.OnSpanClickListener

/**
 * The agreement link in the first-run privacy dialog: opens the in-app web page ("/web/webview")
 * over the dialog, which stays open.
 */
class DialogLinkClick(private val dialog: WebViewAlertDialog) : OnSpanClickListener {
    override fun onClick(view: View, span: String) {
        ARouter.getInstance().build("/web/webview")
            .withBoolean("EXTRA_TITLE_FORM_WEB", true)
            .withString("EXTRA_URL", LoginUserCase.USER_AGREEMENT_URL)
            .navigation(view.context)
    }
}
