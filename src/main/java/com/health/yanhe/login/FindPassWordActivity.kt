package com.health.yanhe.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.alicom.gtcaptcha4.AlicomCaptcha4Config
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.LoginBaseFragment

/**
 * Finds a password by phone: the number, then the captcha and a code (its next click is
 * app.calendar.ClickDispatcher2 case 17, which hands the captcha's proofs to
 * app.login.PasswordCaptchaCallback).
 */
class FindPassWordActivity : BaseActivity() {

    @JvmField
    var captchaClient: AlicomCaptcha4Client? = null

    val area: String get() = findViewById<TextView>(R.id.tv_area).text.toString()

    val phoneNum: String get() = findViewById<EditText>(R.id.et_phone).text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_password)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        captchaClient = AlicomCaptcha4Client.getClient(this).also {
            it.setLogEnable(false)
            it.init(LoginBaseFragment.CAPTCHA_ID, AlicomCaptcha4Config.Builder().setTimeOut(10000).setCanceledOnTouchOutside(true).build())
        }
    }
}
