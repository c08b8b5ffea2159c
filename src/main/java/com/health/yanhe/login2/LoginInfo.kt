package com.health.yanhe.login2

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.health.yanhe.module.bean.UserBean
import com.google.gson.Gson

/**
 * State shared by the login screens: what is typed, the agreement box and a third-party identity
 * waiting to be bound. Handed between screens as a Parcelable (as JSON).
 */
data class LoginInfo(
    val type: LoginType = LoginType.PHONE_LOGIN,
    val phone: String = "",
    val countryCode: String = "+86",
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    /** Email code. */
    val code: String = "",
    /** SMS code. */
    val phoneCode: String = "",
    val agreed: Boolean = false,
    val thirdType: Int = 0,
    val openId: String = "",
    val nickName: String = "",
    val headPic: String = "",
    val userName: String = "",
    /** False for an account that has no password yet (it came in with a code). */
    val hasPwd: Boolean = true,
    val showPassword: Boolean = false,
    val isFormLogin: Boolean = false,
    val keyboardShown: Boolean = false,
    /** The last log-in request; not handed on with the rest. */
    @Transient val loginResult: Async<UserBean> = Uninitialized,
) : MavericksState, Parcelable {

    enum class DataType { PHONE, EMAIL, PHONE_REGISTER, EMAIL_REGISTER, CHANGE_EMAIL }

    val mobile: String get() = phone
    val prefix: String get() = countryCode
    val areaCode: String get() = countryCode
    val from: Int get() = thirdType
    val picUrl: String get() = headPic
    val fallbackName: String get() = if (phone.isNotEmpty()) phone else email
    val emailValid: Boolean get() = email.contains("@")
    val isPhone: Boolean get() = type.ordinal < LoginType.EMAIL_REGISTER.ordinal

    /** The fields the current screen needs are filled in. */
    val isValid: Boolean
        get() = when (type) {
            LoginType.PHONE_LOGIN -> phone.isNotEmpty() && (password.isNotEmpty() || !isFormLogin)
            LoginType.EMAIL_LOGIN -> email.isNotEmpty() && password.isNotEmpty()
            LoginType.EMAIL_REGISTER -> email.isNotEmpty() && (!showPassword || password.isNotEmpty())
            LoginType.PHONE_REGISTER, LoginType.EMAIL_RESET_PWD ->
                password.isNotEmpty() && confirmPassword.isNotEmpty()
            LoginType.PHONE_THIRD_BIND, LoginType.PHONE_RESET_PWD -> phone.isNotEmpty()
            LoginType.EMAIL_THIRD_BIND -> email.isNotEmpty()
        }

    fun hasPassword(): Boolean = hasPwd

    fun dataType(): DataType = when (type) {
        LoginType.EMAIL_REGISTER -> DataType.EMAIL_REGISTER
        LoginType.PHONE_REGISTER -> DataType.PHONE_REGISTER
        LoginType.EMAIL_LOGIN, LoginType.EMAIL_RESET_PWD, LoginType.EMAIL_THIRD_BIND -> DataType.EMAIL
        else -> DataType.PHONE
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(source: Parcel): LoginInfo =
            Gson().fromJson(source.readString(), LoginInfo::class.java)

        override fun newArray(size: Int): Array<LoginInfo?> = arrayOfNulls(size)
    }
}
