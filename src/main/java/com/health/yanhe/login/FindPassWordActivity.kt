package com.health.yanhe.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.calendar.ClickDispatcher2
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R

/**
 * Finds a password by phone: the number, then the captcha (BaseActivity's captchaClient) and a
 * code. Its next click is app.calendar.ClickDispatcher2 case 17, which hands the captcha's proofs
 * to app.login.PasswordCaptchaCallback.
 */
class FindPassWordActivity : BaseActivity() {

    val area: String get() = findViewById<TextView>(R.id.tv_area).text.toString()

    val phoneNum: String get() = findViewById<EditText>(R.id.et_phone).text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_password)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_next).setOnClickListener(ClickDispatcher2(this, 17))
    }
}
