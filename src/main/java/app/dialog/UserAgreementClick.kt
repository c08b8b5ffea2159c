package app.dialog

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.login2.LoginUserCase
import com.health.yanhe.views.WebViewUpdateAlertDialog
import com.itxca.spannablex.interfaces.OnSpanClickListener

/** The user-agreement link of the updated-agreement dialog: opens the in-app web page over the dialog. */
class UserAgreementClick(private val dialog: WebViewUpdateAlertDialog) : OnSpanClickListener {
    override fun onClick(view: View, span: String) {
        ARouter.getInstance().build("/web/webview")
            .withBoolean("EXTRA_TITLE_FORM_WEB", true)
            .withString("EXTRA_URL", LoginUserCase.USER_AGREEMENT_URL)
            .navigation(view.context)
    }
}
