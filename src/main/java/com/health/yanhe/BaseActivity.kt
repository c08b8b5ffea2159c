package com.health.yanhe

import android.os.Bundle
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.alicom.gtcaptcha4.AlicomCaptcha4Config
import com.health.yanhe.newbase.LoginBaseFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Base of the app's older screens: an AppCompat activity whose Rx calls end with its lifecycle
 * (util2.LifecycleTransformers.bindActivity takes it).
 */
open class BaseActivity : RxAppCompatActivity() {
    /** The captcha that screens sending a code pass first; made in onCreate, as LoginWhiteBaseFragment.initCaptcha does. */
    @JvmField
    var captchaClient: AlicomCaptcha4Client? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = AlicomCaptcha4Config.Builder().setDebug(false).setTimeOut(10000).setCanceledOnTouchOutside(true).build()
        captchaClient = AlicomCaptcha4Client.getClient(this).setLogEnable(false).init(LoginBaseFragment.CAPTCHA_ID, config)
    }

    override fun onDestroy() {
        captchaClient?.destroy()
        super.onDestroy()
    }
}
