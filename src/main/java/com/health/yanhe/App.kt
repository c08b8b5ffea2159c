package com.health.yanhe

import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.health.yanhe.device.YheDeviceStateHelper
import activitystack.CurrentActivityHolder
import app.net.AppBootstrap
import app.net.DaoManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.calendar.ErrorHandlers
import app.helper.AppNotifySetter
import app.helper.HealthViewModel2
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import utils.AppHelper
import com.blankj.utilcode.util.Utils
import com.drake.net.NetConfig
import com.health.yanhe.net.SerializationConverter
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The Application (named in the manifest): the program's start. It sets up the router and the
 * key-value store before the first screen, and tracks whether any activity is in the foreground.
 * Its members come from its callers.
 */
class App : Application() {

    /**
     * Screens that register themselves (log-in and password flows ...), finished together when a
     * flow completes or the app closes.
     */
    @JvmField
    val items = ArrayList<Activity>()

    /** The signed-in user as the screens observe it: the shared HealthViewModel2's. */
    val userLive: MutableLiveData<UserBean.User>
        get() = HealthViewModel2.ViewModelHolder.INSTANCE.userLive

    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        MMKV.initialize(this)
        DaoManager.Holder.init(this)
        ARouter.init(this)
        // utils.AppHelper is ARouter's router under the app's own name (its routes, interceptors and
        // injectors are ARouter's): it serves once ARouter is set up.
        AppHelper.initialized = true
        Mavericks.initialize(this)
        // AndroidUtilCode's Utils.getApp() (util2.SharedPrefs): its provider would set it on a device
        Utils.init(this)
        // elvishew XLog (the pairing screen logs through it) asserts its init before the first tag
        XLog.init(LogLevel.ALL)
        // drake Net (Get/Post): the server the debugUrl setting names (else the default, as
        // ApiClient), with the signed-in user's token on each call
        NetConfig.initialize(DEFAULT_API_URL, this) {
            addInterceptor { chain ->
                val server = AppNotifySetter.getConfig("debugUrl").ifEmpty { DEFAULT_API_URL }.toHttpUrl()
                val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                val request = chain.request().newBuilder().url(url)
                if (UserHelper.token.isNotEmpty()) request.header("token", UserHelper.token)
                chain.proceed(request.build())
            }
        }
        NetConfig.errorHandler = ErrorHandlers.toastErrorHandler
        // requests that name no converter of their own read the backend's {"code", "msg", "data"} envelope
        NetConfig.converter = SerializationConverter()
        registerActivityLifecycleCallbacks(CurrentActivityHolder)
        YheDeviceStateHelper.initY007()
        // the watch's device manager and the server's WebSocket manager, made once at start
        AppBootstrap.BootstrapHolder.INSTANCE
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                inBackground = false
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                inBackground = startedActivities <= 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        /** The backend's address when no debugUrl setting points elsewhere (as ApiClient). */
        const val DEFAULT_API_URL = "https://cn.api.vendor.example/"

        @get:JvmName("instance")
        lateinit var instance: App

        lateinit var context: Context

        /** Model names a paired watch's Bluetooth name carries (the device types the app binds). */
        @JvmField
        val nameKeywords = listOf("Y001", "Y006", "Y007")

        /** The other Y007-family models ([app.util3.CommonUtils.isSpecialModel]). */
        @JvmField
        val extraNameKeywords = listOf("M700", "S700")

        /** Key under which a sync task stores the size of the data it read. */
        const val dataSizeKey = "data_size"

        /**
         * The services tab's client: 0 takes the client id and secret from the settings
         * (MMKVUtils "clientId" / "clientSecret"); any other value is the client id itself, with
         * [hySecret] as its secret.
         */
        @JvmField
        var THIRD_LOGIN_TYPE = 0L

        @JvmField
        var hySecret = ""

        /** Whether the app sends its logs (the log upload and the connection reports check it). */
        @JvmField
        var logEnabled = true

        /** True while no activity of the app is started. */
        @JvmField
        var inBackground = true

        /** Sync tasks finished in the current round, against [syncTotal] tasks in it. */
        @JvmField
        val syncedCount = AtomicInteger()

        @JvmField
        var syncTotal = 0

        /** Cleared when an HRV history read starts. */
        @JvmField
        val ready = AtomicBoolean()

        /** Set when a raw blood-pressure read starts. */
        @JvmField
        val rawSyncing = AtomicBoolean()

        @JvmStatic
        fun get(): App = instance

        @JvmStatic
        fun getInstance(): App = instance

        /** Writes the messages as one line to the app's log (Logger3: the xlog file XLogHelper.initLog opens). */
        @JvmStatic
        fun writeLog(app: App, isError: Boolean, tag: String?, vararg messages: Any) {
            val line = messages.joinToString(" ")
            if (isError) logging.Logger3.tag(tag).error(line) else logging.Logger3.tag(tag).debug(line)
        }
    }
}
