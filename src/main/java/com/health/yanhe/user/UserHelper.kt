package com.health.yanhe.user

import app.helper.HealthViewModel2
import app.net.DaoManager
import app.util.SportHelpers
import com.google.gson.Gson
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.content.SharedPreferences
import app.helper.AppNotifySetter
import com.health.yanhe.App
import com.health.yanhe.SplashActivity
import com.health.yanhe.module.bean.CurrentVipView
import com.health.yanhe.module.bean.UserBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.UserEntity
import com.health.yanhe.room.database.UserInfoEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user: id, token and the profile values the screens read. Each value is kept in the
 * app's preferences file (the one util2.SharedPrefs uses, so "auth_token" is shared), so it
 * survives a restart. An empty token means nobody is signed in.
 */
object UserHelper {
    const val TAG = "UserHelper"
    const val CACHE_USER_HEADER_PATH = "user_header"

    @JvmField
    val logTag = TAG

    @JvmStatic
    fun logTag() = TAG

    private const val KEY_TOKEN = "auth_token"
    private const val KEY_USER_ID = "userId"
    private const val KEY_EMAIL = "user_email"
    private const val KEY_MOBILE = "user_mobile"
    private const val KEY_PREFIX = "user_prefix"
    private const val KEY_GENDER = "user_gender"
    private const val KEY_BIRTH = "user_birth"
    private const val KEY_HEIGHT = "user_height"
    private const val KEY_WEIGHT = "user_weight"
    private const val KEY_UNIT = "user_unit"
    private const val KEY_BP_TYPE = "user_bp_type"
    private const val KEY_GUEST_UNIT = "guest_unit"
    private const val KEY_TARGET_WEIGHT = "user_target_weight"
    private const val KEY_TARGET_BP_HIGH = "user_target_bp_high"
    private const val KEY_TARGET_BP_LOW = "user_target_bp_low"
    private const val KEY_HEALTH_SETTING = "health_setting"

    private val prefs: SharedPreferences
        get() = App.context.getSharedPreferences(App.context.packageName, Context.MODE_PRIVATE)

    /** Work that outlives a screen (saving the user, clearing tables) runs here. */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    val values = scope

    private val _loginState = MutableStateFlow(false)

    /** true while a user is signed in; emits on every change. */
    @JvmField
    val loginState: StateFlow<Boolean> = _loginState

    @JvmField
    val loginFlow: StateFlow<Boolean> = _loginState

    @JvmField
    var userId: String = ""

    /** The user's health card number; empty when none is bound (the report then shows the user id). */
    var ihealthCardNo: String = ""

    /** The profile last set (setUser), while this process runs. */
    @JvmField
    var currentUser: UserBean.User? = null

    /** The Health tab's card order (JSON of a healthedit.Setting): the account's, from its profile or this phone, and the guest's. */
    val loginSetting: com.health.yanhe.healthedit.Setting?
        get() = settingOf(currentUser?.setting ?: prefs.getString(KEY_HEALTH_SETTING + userId, null))

    val guestSetting: com.health.yanhe.healthedit.Setting?
        get() = settingOf(prefs.getString(KEY_HEALTH_SETTING, null))

    /** Keeps the card order for the signed-in account (also on its profile), else for the guest. */
    fun saveHealthSetting(json: String) {
        if (isLogin()) currentUser?.setting = json
        prefs.edit().putString(KEY_HEALTH_SETTING + if (isLogin()) userId else "", json).apply()
    }

    private fun settingOf(json: String?) = json?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { Gson().fromJson(it, com.health.yanhe.healthedit.Setting::class.java) }.getOrNull() }

    /** The signed-in user's current VIP, as the last user info gave it (saveVipInfo). */
    @JvmField
    var currentVipView: CurrentVipView? = null

    fun saveVipInfo(view: CurrentVipView?) {
        currentVipView = view
    }

    @JvmField
    var token: String = ""

    @JvmField
    var email: String = ""

    @JvmField
    var mobile: String = ""

    @JvmField
    var phonePrefix: String = ""

    @JvmField
    var gender: String = ""

    @JvmField
    var birthday: String = ""

    @JvmField
    var height: Float = 0f

    @JvmField
    var weight: Float = 0f

    /** Id of the weight record the profile's weight comes from (the newest one). */
    @JvmField
    var weightRecordId: Long = 0L

    fun setWeightFID(id: Long) {
        weightRecordId = id
    }

    /** Unit system of the profile (0 metric). */
    @JvmField
    var unit: Int = 0

    /** Unit system chosen while signed out (the unit screen keeps it here). */
    @JvmStatic
    var guestUnit: Int
        get() = prefs.getInt(KEY_GUEST_UNIT, 0)
        set(value) = prefs.edit().putInt(KEY_GUEST_UNIT, value).apply()

    /** Blood-pressure unit / standard of the profile. */
    @JvmField
    var bpUnit: Int = 0

    /** Read by HealthViewModel2 as its first unit, weight goal and blood-pressure goal values. */
    @JvmField
    var mToptarget: Int = 0

    @JvmField
    var mLoTarget: Int = 0

    @JvmField
    var mScore: Float = 0f

    @JvmField
    var mTargetHighLinePaint: Int = 0

    @JvmField
    var mTargetLowLinePaint: Int = 0

    init {
        load()
    }

    /** Reads every value back from the preferences file. */
    @JvmStatic
    fun load() {
        val p = prefs
        token = p.getString(KEY_TOKEN, "") ?: ""
        userId = p.getString(KEY_USER_ID, "") ?: ""
        DaoManager.setUser(userId)
        email = p.getString(KEY_EMAIL, "") ?: ""
        mobile = p.getString(KEY_MOBILE, "") ?: ""
        phonePrefix = p.getString(KEY_PREFIX, "") ?: ""
        gender = p.getString(KEY_GENDER, "") ?: ""
        birthday = p.getString(KEY_BIRTH, "") ?: ""
        height = p.getFloat(KEY_HEIGHT, 0f)
        weight = p.getFloat(KEY_WEIGHT, 0f)
        unit = p.getInt(KEY_UNIT, 0)
        bpUnit = p.getInt(KEY_BP_TYPE, 0)
        mToptarget = unit
        mLoTarget = bpUnit
        mScore = p.getFloat(KEY_TARGET_WEIGHT, 0f)
        mTargetHighLinePaint = p.getInt(KEY_TARGET_BP_HIGH, 0)
        mTargetLowLinePaint = p.getInt(KEY_TARGET_BP_LOW, 0)
        _loginState.value = isLogin()
    }

    @JvmStatic
    fun getInstance() = this

    /** Same id under the names the screens use. */
    var uid: String
        get() = userId
        set(value) = updateUserId(value)

    val currentUserId: String
        get() = userId

    val customUserId: String
        get() = userId

    /** Prefix for per-user keys in shared stores. */
    val userPrefix: String
        get() = userId

    val keyPrefix: String
        get() = userId

    @JvmStatic
    var userToken: String
        get() = token
        set(value) = saveToken(value)

    @JvmStatic
    fun getToken() = token

    @JvmStatic
    fun getUserId() = userId

    val sex: String
        get() = gender

    @JvmStatic
    fun isLogin(): Boolean = token.isNotEmpty() && userId.isNotEmpty()

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    /** true once the first-run privacy agreement was accepted (SplashActivity stores it). */
    @JvmStatic
    fun hasAcceptedProtocol(): Boolean = AppNotifySetter.getBoolean(SplashActivity.KEY_PROTOCOL_AGREED)

    @JvmStatic
    fun saveToken(value: String) {
        token = value
        prefs.edit().putString(KEY_TOKEN, value).apply()
        _loginState.value = isLogin()
    }

    @JvmStatic
    fun updateUserId(id: String) {
        userId = id
        DaoManager.setUser(id)
        prefs.edit().putString(KEY_USER_ID, id).apply()
        _loginState.value = isLogin()
        // The signed-in user's row, which the settings read to offer log-out; none (nor a profile row) once signed out.
        val row = id.toLongOrNull()
        scope.launch {
            if (row == null) AppDatabase.userDao().runUserTask() else AppDatabase.userDao().insertUser(UserEntity(row, token))
        }
    }

    @JvmStatic
    fun saveEmail(value: String) {
        email = value
        prefs.edit().putString(KEY_EMAIL, value).apply()
    }

    @JvmStatic
    fun savePhone(value: String, prefix: String?) {
        mobile = value
        prefix?.let { phonePrefix = it }
        prefs.edit().putString(KEY_MOBILE, value).putString(KEY_PREFIX, phonePrefix).apply()
    }

    /** Takes the profile the server answered for the signed-in user. */
    @JvmStatic
    fun setUser(user: UserBean.User?) {
        user ?: return
        currentUser = user
        user.userId?.takeIf { it.isNotEmpty() }?.let { updateUserId(it) }
        email = user.email ?: ""
        mobile = user.mobile ?: ""
        phonePrefix = user.prefix ?: phonePrefix
        gender = user.gender ?: ""
        birthday = user.birth ?: ""
        height = user.height?.toFloatOrNull() ?: 0f
        weight = user.weight?.toFloatOrNull() ?: 0f
        unit = user.unit
        bpUnit = user.bpType
        mToptarget = unit
        mLoTarget = bpUnit
        mScore = user.targetWeight
        mTargetHighLinePaint = user.targetBpHigh
        mTargetLowLinePaint = user.targetBpLow
        prefs.edit()
            .putString(KEY_EMAIL, email).putString(KEY_MOBILE, mobile).putString(KEY_PREFIX, phonePrefix)
            .putString(KEY_GENDER, gender).putString(KEY_BIRTH, birthday)
            .putFloat(KEY_HEIGHT, height).putFloat(KEY_WEIGHT, weight)
            .putInt(KEY_UNIT, unit).putInt(KEY_BP_TYPE, bpUnit)
            .putFloat(KEY_TARGET_WEIGHT, mScore)
            .putInt(KEY_TARGET_BP_HIGH, mTargetHighLinePaint).putInt(KEY_TARGET_BP_LOW, mTargetLowLinePaint)
            .apply()
        // The account's step goal, which the goal screens and the watch sync read; unset keeps 10000.
        if (user.targetStep > 0) HealthViewModel2.getInstance().defaultLimitLive.postValue(user.targetStep)
        // The unit system, which the height and weight sheets read as upperLimitLive.
        HealthViewModel2.getInstance().upperLimitLive.postValue(unit)
        // The screens that show the profile (the mine tab ...) observe it here.
        App.instance.userLive.postValue(user)
        // The profile row beside the user row (UserAndInfo), which the health pages read.
        userId.toLongOrNull()?.let { row ->
            val info = UserInfoEntity(row, user.birth, user.bpRawTs, bpUnit, user.currentVipView, user.email, user.gender,
                user.haspwd, user.headImgUrl, height, user.mobile, user.nheight?.toFloatOrNull() ?: 0f, user.nickName,
                user.nweight?.toFloatOrNull() ?: 0f, user.prefix, user.setting, user.targetBpHigh, user.targetStep,
                user.targetBpLow, user.targetWeight, unit, user.userName, weight, user.zeroSixRawTs)
            scope.launch { AppDatabase.userDao().saveUserWithInfo(UserEntity(row, token), info) }
        }
    }

    @JvmStatic
    fun updateUser(user: UserBean.User?) = setUser(user)

    /** The unit system just saved: the profile, its stored copy and the value the sheets read (upperLimitLive). */
    @JvmStatic
    fun saveUnit(value: Int) {
        unit = value
        mToptarget = value
        currentUser?.unit = value
        prefs.edit().putInt(KEY_UNIT, value).apply()
        HealthViewModel2.getInstance().upperLimitLive.value = value
    }

    /** The blood-pressure standard just saved: the profile, its stored copy and the value the screens observe. */
    @JvmStatic
    fun saveBpStandard(value: Int) {
        bpUnit = value
        mLoTarget = value
        currentUser?.bpType = value
        prefs.edit().putInt(KEY_BP_TYPE, value).apply()
        HealthViewModel2.getInstance().bp_standard.value = value
    }

    /**
     * After the account's phone was bound or changed: keeps [mobile] as the number, reads the
     * profile again and runs [onDone] once the server has answered.
     */
    /** After a password was set: reads the profile again, as [requestUserInfo] does. */
    fun refreshPwdState() = requestUserInfo(null) {}

    @JvmStatic
    fun requestUserInfo(mobile: String?, onDone: () -> Unit) {
        mobile?.let { savePhone(it, null) }
        app.net.ApiClient.getApi().getUserInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(response: BasicResponse) {
                    if (response.isSuccess) {
                        setUser((SportHelpers.parseResponseData(response, Gson(), UserBean::class.java) as UserBean?)?.user)
                    }
                    onDone()
                }
            })
    }

    /** The avatar the server stored for the signed-in user: the profile's screens show it. */
    @JvmStatic
    fun updateHeadImgUrl(url: String) {
        val user = currentUser ?: App.instance.userLive.value ?: return
        user.headImgUrl = url
        App.instance.userLive.postValue(user)
    }

    /** The token is no longer valid: forget the id, then the token, so the app is signed out (the sign-out's refresh, which the first change starts, reads the guest's rows). */
    @JvmStatic
    fun refreshToken(context: Context) {
        updateUserId("")
        saveToken("")
    }

    /** The server ended the session (log-out in the settings): sign out here too and close the screen. */
    @JvmStatic
    fun onSettingSuccess(activity: android.app.Activity) {
        refreshToken(activity)
        // The tabs show the guest ("-1": the sign-in label and the default head) from now on.
        App.instance.userLive.postValue(UserBean.User().apply { userId = "-1" })
        activity.finish()
    }

    @JvmStatic
    fun setBpGoal(systolic: Int, diastolic: Int) {
        mTargetHighLinePaint = systolic
        mTargetLowLinePaint = diastolic
        prefs.edit().putInt(KEY_TARGET_BP_HIGH, systolic).putInt(KEY_TARGET_BP_LOW, diastolic).apply()
    }

    val systolicGoal: Int
        get() = mTargetHighLinePaint

    val diastolicGoal: Int
        get() = mTargetLowLinePaint

    /** A signed-in user with a known gender gets the gender avatar; others the plain one. */
    @JvmStatic
    fun useGenderAvatar(): Boolean = isLogin() && gender.isNotEmpty()
}
