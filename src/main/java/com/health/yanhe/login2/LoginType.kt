package com.health.yanhe.login2

/**
 * What a login screen is doing. The code tip (TipSpannableBlock) reads the ordinal: 0, 2 and 3 send
 * the code to the phone, 4 and 7 to the email.
 */
enum class LoginType {
    PHONE_LOGIN,
    PHONE_REGISTER,
    PHONE_RESET_PWD,
    PHONE_THIRD_BIND,
    EMAIL_REGISTER,
    EMAIL_LOGIN,
    EMAIL_RESET_PWD,
    EMAIL_THIRD_BIND,
}
