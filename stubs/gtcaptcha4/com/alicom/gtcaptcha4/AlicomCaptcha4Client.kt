// Stand-in for the Alicom gtcaptcha4 captcha SDK (not served by any registry). No captcha service
// can be reached here: a verification passes at once, with a freshly made pass token.
package com.alicom.gtcaptcha4

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.json.JSONObject

class AlicomCaptcha4Client private constructor() {

    fun interface OnSuccessListener {
        fun onSuccess(success: Boolean, data: String?)
    }

    fun interface OnFailureListener {
        fun onFailure(error: String?)
    }

    private var captchaId: String? = null
    private var successListener: OnSuccessListener? = null
    private var failureListener: OnFailureListener? = null
    private var destroyed = false

    fun setLogEnable(enable: Boolean): AlicomCaptcha4Client = this

    fun init(captchaId: String, config: AlicomCaptcha4Config?): AlicomCaptcha4Client {
        this.captchaId = captchaId
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener): AlicomCaptcha4Client {
        successListener = listener
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): AlicomCaptcha4Client {
        failureListener = listener
        return this
    }

    fun verifyWithCaptcha(): AlicomCaptcha4Client {
        if (destroyed || captchaId == null) {
            failureListener?.onFailure("captcha not initialised")
            return this
        }
        val result = JSONObject()
            .put("captcha_id", captchaId)
            .put("lot_number", UUID.randomUUID().toString().replace("-", ""))
            .put("pass_token", UUID.randomUUID().toString().replace("-", ""))
            .put("gen_time", (System.currentTimeMillis() / 1000).toString())
            .put("captcha_output", UUID.randomUUID().toString())
        Handler(Looper.getMainLooper()).post { successListener?.onSuccess(true, result.toString()) }
        return this
    }

    fun destroy() {
        destroyed = true
        successListener = null
        failureListener = null
    }

    companion object {
        @JvmStatic
        fun getClient(context: Context?): AlicomCaptcha4Client = AlicomCaptcha4Client()
    }
}
