package com.health.yanhe.login2

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Uninitialized
import com.drake.net.Post
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.net.SerializationConverter
import kotlinx.coroutines.Dispatchers

/**
 * The login screens' shared state (one per LoginHomeActivity). A log-in request runs here; its
 * outcome is [LoginInfo.loginResult], which the screen turns into a message or the next page.
 */
class Login2ViewModel(initialState: LoginInfo) : MavericksViewModel<LoginInfo>(initialState) {

    fun updateLoginType(type: LoginType) = setState { copy(type = type) }

    fun updatePhone(phone: String) = setState { copy(phone = phone) }

    fun updateEmail(email: String) = setState { copy(email = email) }

    fun updatePassword(password: String) = setState { copy(password = password) }

    fun updateConfirmPassword(password: String) = setState { copy(confirmPassword = password) }

    fun updateCountryCode(code: String) = setState { copy(countryCode = code) }

    fun updateAgreed(agreed: Boolean) = setState { copy(agreed = agreed) }

    fun updateShowPassword(show: Boolean) = setState { copy(showPassword = show) }

    fun updateThirdInfo(thirdType: Int, openId: String) = setState { copy(thirdType = thirdType, openId = openId) }

    fun updateHeadPic(headPic: String) = setState { copy(headPic = headPic) }

    fun updateNickName(nickName: String) = setState { copy(nickName = nickName) }

    fun setKeyboardShown(shown: Boolean) = setState { copy(keyboardShown = shown) }

    /** The password screen after a code log-in: the account's name and type stay. */
    fun updateSetPwd() = setState { copy(password = "", confirmPassword = "") }

    fun updateLoginInfo(info: LoginInfo) = setState { info.copy(loginResult = Uninitialized) }

    /** Logs in with what the state holds: the phone (with its area code) or the email. */
    fun requestLogin() = withState { info ->
        if (info.isPhone) {
            loginWithPassword(LoginType.PHONE_LOGIN, info.phone, info.password, info.countryCode)
        } else {
            loginWithPassword(LoginType.EMAIL_LOGIN, info.email, info.password, "")
        }
    }

    fun loginWithPassword(type: LoginType, account: String, password: String, areaCode: String) {
        val body = if (type == LoginType.PHONE_LOGIN) {
            mapOf("prefix" to areaCode, "mobile" to account, "password" to password)
        } else {
            mapOf("email" to account, "password" to password)
        }
        postForUser("yhe/user/login", body)
    }

    /** A code log-in: an SMS code for a phone, an email code for an email. */
    fun loginWithCode(info: LoginInfo) {
        if (info.isPhone) {
            postForUser("yhe/user/phone/code/valid", mapOf("prefix" to info.prefix, "mobile" to info.mobile, "code" to info.phoneCode))
        } else {
            postForUser("yhe/user/email/code/valid", mapOf("email" to info.email, "code" to info.code))
        }
    }

    private fun postForUser(path: String, body: Map<String, Any?>) {
        suspend {
            viewModelScope.Post<UserBean>(path) {
                converter = SerializationConverter()
                json(body)
            }.await()
        }.execute(Dispatchers.Main) { copy(loginResult = it) }
    }

    fun clearLoginResult() = setState { copy(loginResult = Uninitialized) }
}
