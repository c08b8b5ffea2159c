// Stand-in for the Alicom gtcaptcha4 captcha SDK: the settings the app passes (kept, not used).
package com.alicom.gtcaptcha4

class AlicomCaptcha4Config private constructor(
    val debug: Boolean,
    val timeOut: Int,
    val canceledOnTouchOutside: Boolean,
) {
    class Builder {
        private var debug = false
        private var timeOut = 10000
        private var canceledOnTouchOutside = true

        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun setTimeOut(timeOut: Int) = apply { this.timeOut = timeOut }
        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }
        fun build() = AlicomCaptcha4Config(debug, timeOut, canceledOnTouchOutside)
    }
}
