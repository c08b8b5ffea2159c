package app.base

import com.alicom.gtcaptcha4.AlicomCaptcha4Client

/** Listeners that several screens hand to the same kind of call. */
object SharedCallbacks {
    /** The captcha of a code request failed: no code is sent, so there is nothing to do. */
    @JvmField
    val captchaFailure = AlicomCaptcha4Client.OnFailureListener { }
}
