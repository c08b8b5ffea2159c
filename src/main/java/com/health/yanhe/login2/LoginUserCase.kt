package com.health.yanhe.login2

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.calendar.ErrorHandlers
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.user.UserHelper
import com.health.yanhenew.databinding.LoginUserPrivateItemBinding
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** What the log-in screens share: the agreement text, the outcome of a log-in, web pages. */
object LoginUserCase {
    const val USER_AGREEMENT_URL = "https://help.app.example/#/userAgreement"
    const val PRIVACY_POLICY_URL = "https://help.app.example/#/privacyPolicy"
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    fun bindPrivacyItem(activity: Activity, binding: LoginUserPrivateItemBinding, onUser: () -> Unit, onPrivacy: () -> Unit) {
        bindAgreement(binding.tvPrivate, onUser, onPrivacy)
    }

    /** "I have read and agree to the <user agreement> and <privacy policy>", both titles clickable. */
    fun bindAgreement(textView: TextView, onUser: () -> Unit, onPrivacy: () -> Unit) {
        val context = textView.context
        val text = SpannableStringBuilder(context.getString(R.string.protocol_read_agree))
        link(text, context, context.getString(R.string.protocol_user_title), onUser)
        text.append(context.getString(R.string.protocol_and))
        link(text, context, context.getString(R.string.protol_private_title), onPrivacy)
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(text: SpannableStringBuilder, context: Context, title: String, onClick: () -> Unit) {
        val start = text.length
        text.append(title)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.btn_bg_enable)
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun openWeb(title: String, url: String) {
        ARouter.getInstance().build("/web/webview")
            .withString("EXTRA_TITLE", title)
            .withString("EXTRA_URL", url)
            .navigation()
    }

    /** Asks WeChat for a log-in code; the answer comes back through WXEntryActivity. */
    fun requestWechatAuth(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true)
        api.registerApp(WECHAT_APP_ID)
        if (!api.isWXAppInstalled) {
            toast(context.getString(R.string.wechat_not_installed))
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        api.sendReq(req)
    }

    fun toast(message: String) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
    }

    /** The server's own message (e.g. a wrong password), or the network's. */
    fun onLoginError(viewModel: Login2ViewModel, e: Throwable) {
        viewModel.clearLoginResult()
        ErrorHandlers.messageErrorHandler.onError(e)
    }

    /**
     * Keeps the log-in, then goes on: an account without a password sets one first, a profile
     * without a birthday is completed ("/Splash/gender"), any other goes to the main screen.
     */
    fun onLoggedIn(fragment: LoginBaseFragment, viewModel: Login2ViewModel, bean: UserBean) {
        viewModel.clearLoginResult()
        UserHelper.saveToken(bean.token)
        UserHelper.updateUserId(bean.userId)
        UserHelper.setUser(bean.user)
        val user = bean.user
        if (user != null && !user.haspwd) {
            fragment.stackNavigator?.start(PwdConfirmFragment.newInstance(withState(viewModel) { it }), "pwd")
            return
        }
        fragment.startLogin(if (user?.birth.isNullOrEmpty()) "/Splash/gender" else "/Main/home")
        fragment.activity?.finish()
    }
}
