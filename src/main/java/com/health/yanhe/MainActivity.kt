package com.health.yanhe

import app.zalranix.DeviceInfoProvider
import actions.IndexedRunnable
import actions.LauncherCallbacks
import actions.SettingsResultCallback
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import bind.BindEvent
import bledevice.DeviceManager
import app.sytatia.BleAdapterStateConsumer
import butterknife.BindView
import butterknife.ButterKnife
import click.setThrottleClickListener
import com.airbnb.epoxy.Carousel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.callstatus.PhoneStateReceiver
import com.health.yanhe.device.HomeDeviceFragment
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.doctornew.R
import com.health.yanhe.ext.MessageTipExt
import com.health.yanhe.fragments.MineFrag1
import com.health.yanhe.home2.HomeHealthFragment2
import com.health.yanhe.homehealth.HomeHealthUserCase
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.mine.mvp.MVPBaseActivity
import com.health.yanhe.module.request.UnreadCountRespond
import com.health.yanhe.module.response.FreeVipCardRespond
import com.health.yanhe.module.response.ReportUnreadResp
import com.health.yanhe.msg.MsgConfigHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.router.ActivityRouter
import com.health.yanhe.third.ThirdFragment1
import com.health.yanhe.user.UserHelper
import com.health.yanhe.views.WebViewUpdateAlertDialog
import com.health.yanhe.weather.WeatherHelper
import com.polidea.rxandroidble2.RxBleAdapterStateObservable
import com.tbruyelle.rxpermissions2.RxPermissions
import com.dornemex.yanheble.ble.compat.BleCompat
import app.gartaro.ota.BaseDfuPresenter
import app.gartaro.ota.GartaroOtaPresenter
import app.gartaro.ota.GartaroOtaView
import event.ContentEvent
import event.GotoDevicePageEvent
import event.MsgRedEvent
import event.ReportUnreadEvent
import event.ShowMsgConfigGuideEvent
import app.util.SportHelpers
import provider.DeviceConnectProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger3 as Logger
import mvp.BasePresenter
import observer.ContentObserverHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import ota.BandOtaHelper
import ota.BandOtaListener
import promise.PromiseHandle
import app.net.WebSocketManager
import support.ErrorHandler
import support.ITelephony
import app.calendar.IndexedClickListener
import app.calendar.MainLongClickListener
import support.PostNotificationConsumer
import app.calendar.ResultConsumer
import event.TokenEvent
import utils.MMKVUtils
import utils.PermissionHelper
import uuid.UuidHelper
import watchlistener.WeatherCallback
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * Main screen hosting the bottom-navigation tabs. It also receives OTA progress callbacks, watch
 * bind events and EventBus events for as long as it is alive.
 */
@Route(path = "/Main/home")
class MainActivity : MVPBaseActivity(), GartaroOtaView, BandOtaListener, DeviceConnectProvider {

    @JvmField
    @BindView(R.id.bottom_app_bar)
    var bottomAppBar: BottomAppBar? = null

    @JvmField
    @BindView(R.id.bottom_navigation_view)
    var bottomNavigationView: BottomNavigationView? = null

    @JvmField
    var fragmentManager: FragmentManager? = null

    @JvmField
    @BindView(R.id.fab_add_device)
    var fabAddDevice: FloatingActionButton? = null

    @JvmField
    var homeHealthFragment: HomeHealthFragment2? = null

    @JvmField
    var homeDeviceFragment: HomeDeviceFragment? = null

    @JvmField
    var mineFragment: MineFrag1? = null

    @JvmField
    var thirdFragment: ThirdFragment1? = null

    @JvmField
    var currentFragment: Fragment? = null
    private var rxPermissions: RxPermissions? = null
    private var updateCallback: BandOtaHelper? = null

    @JvmField
    @BindView(R.id.main_frag_container)
    var mainFragContainer: FragmentContainerView? = null

    private lateinit var yheDeviceConnect: YheDeviceConnect

    @JvmField
    var needMsgGuide = false

    @Autowired(name = "h5_target_router")
    @JvmField
    var targetRouter: String = ""

    /**
     * Both launchers are registered as property initializers. AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED, and onCreate passes them to
     * yheDeviceConnect.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LauncherCallbacks.permissionCallback
        )

    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsResultCallback.INSTANCE
        )

    /**
     * Neither super nor any state is written here. A recreated activity gets no saved fragment
     * state back, so onCreate always adds the health fragment to an empty container.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null factory turns off snapping for every epoxy Carousel. It has to be set before any
        // carousel is laid out.
        Carousel.setDefaultGlobalSnapHelperFactory(null)
        // Fills targetRouter from the "h5_target_router" extra. handleTargetRouter at the end of
        // onCreate depends on this running first.
        ARouter.getInstance().inject(this)
        XLogHelper.initLog(this)
        EventBus.getDefault().register(this)
        // Must be assigned before getDeviceConnect() is called, since the lateinit field throws
        // until then.
        yheDeviceConnect = YheDeviceConnect(this).apply {
            initLaunchers(permissionLauncher, settingsLauncher)
        }
        setContentView(R.layout.activity_main)
        // The @BindView fields stay null until this runs, so it has to follow setContentView.
        ButterKnife.bind(this)
        // Assumes the menu view is the first child of the navigation view. Any failure (null,
        // wrong type) is swallowed, so long-click hookup is best effort.
        try {
            val bottomNavigationMenuView =
                bottomNavigationView!!.getChildAt(0) as ViewGroup
            val count = bottomNavigationMenuView.childCount
            for (i in 0 until count) {
                val item = bottomNavigationMenuView.getChildAt(i)
                item.setOnLongClickListener(MainLongClickListener.INSTANCE)
            }
        } catch (ignored: Exception) {
        }
        //蓝牙状态监听
        BleCompat.adapterStateDisposable = RxBleAdapterStateObservable(this@MainActivity)
            .distinctUntilChanged().debounce(200, TimeUnit.MILLISECONDS).subscribe(
                BleAdapterStateConsumer.STATE_INSTANCE,
                PromiseHandle.errorConsumer
            )
        // The flag is set to true right after this check, so this check runs only once per
        // process. The dialog appears only when splashCount exceeds the stored protocol version,
        // e.g. 3 > 2.
        if (!SplashActivity.privacyDialogShown) {
            val splashCount = SplashActivity.splashCount
            val protocolVersion = MMKVUtils.decodeInt(MMKVUtils.KEY_PROTOCOL_VERSION)
            if (splashCount > protocolVersion) {
                val protocolDialog = WebViewUpdateAlertDialog(this)
                protocolDialog.build()
                getString(R.string.protocol_refuse)
                protocolDialog.setDisagreeClickListener(ResultConsumer.INSTANCE)
                getString(R.string.protocol_agree)
                protocolDialog.setAgreeClickListener(ProtocolAgreeListener())
                protocolDialog.show()
            }
        }
        SplashActivity.privacyDialogShown = true
        if (homeHealthFragment == null) {
            homeHealthFragment = HomeHealthFragment2()
        }
        if (thirdFragment == null) {
            thirdFragment = ThirdFragment1()
        }
        if (homeDeviceFragment == null) {
            homeDeviceFragment = HomeDeviceFragment()
        }
        if (mineFragment == null) {
            // MineFrag1 always receives an empty argument bundle here.
            val bundle = Bundle()
            mineFragment = MineFrag1().apply {
                arguments = bundle
            }
        }
        DeviceManager.instance.addListener(weatherListener)
        fragmentManager = supportFragmentManager
        // Only the health tab is added at startup. commit() is asynchronous, so the fragment is
        // not attached until the transaction runs.
        fragmentManager!!.beginTransaction()
            .apply {
                add(
                    R.id.main_frag_container,
                    homeHealthFragment!!,
                    null
                )
                commit()
            }

        currentFragment = homeHealthFragment
        rxPermissions = RxPermissions(this)
        (presenter!! as BaseDfuPresenter).initOta()
        if (PermissionHelper.needRequest(this)) {
            PermissionHelper.request(this)
        }
        // Without READ_CALL_LOG the observer is not registered here. A later ContentEvent
        // registers it instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            ContentObserverHolder.instance.register(this)
        }
        PhoneStateReceiver.createIfNecessary()
        // The socket connects only when a token is present.
        if (!TextUtils.isEmpty(DeviceInfoProvider.token())) {
            WebSocketManager.InstanceHolder.INSTANCE?.connect()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rxPermissions!!.request(Manifest.permission.POST_NOTIFICATIONS)
                .subscribe(PostNotificationConsumer.INSTANCE)
        } else {
            WebSocketManager.InstanceHolder.INSTANCE!!
        }
        bottomNavigationView!!.setItemIconTintList(null) //底部导航icon显示原色
        bottomNavigationView!!.setOnNavigationItemSelectedListener(MainNavigationItemListener(this))
        // Taps within 300 ms of each other are ignored. The device list is read on the IO
        // dispatcher.
        fabAddDevice?.setThrottleClickListener(300L, true) {
            lifecycleScope
                .launch {
                    val yheDevices = withContext(Dispatchers.IO) {
                        AppDatabase.devicesDao().getAllDevice()
                    }
                    // With 10 or more stored devices a toast is shown instead of opening the
                    // device search.
                    if (yheDevices.size >= 10) {
                        SportHelpers.postEvent(R.string.FA0378, Toast.LENGTH_LONG)
                    } else {
                        SportHelpers.navigateToRoute("/search/all")
                    }
                }
        }
        // Routes asked for from now on open directly instead of waiting for the main screen.
        ActivityRouter.appReady = true
        ActivityRouter.mainReady = true
        // Runs last so that routing starts after the UI and listeners are ready.
        handleTargetRouter()
    }

    /**
     * Releases everything onCreate registered: the BLE state subscription, EventBus, the weather
     * listener, OTA resources, the content observer and the connect helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (BleCompat.adapterStateDisposable != null) {
            BleCompat.adapterStateDisposable!!.dispose()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DeviceManager.instance.removeListener(weatherListener)
        (presenter as BaseDfuPresenter?)?.release()
        updateCallback?.release()
        val holder = ContentObserverHolder.instance
        // The observer is null when READ_CALL_LOG was never granted and no ContentEvent has
        // arrived.
        if (holder.observer != null) {
            contentResolver.unregisterContentObserver(holder.observer!!)
        }
        yheDeviceConnect.yheTaskManager.cancelAll()
        ActivityRouter.mainReady = false
        Log.i("MainActivity","onDestroy")
    }

    /**
     * ARouter injection only runs in onCreate, so a reused activity reads the route extra
     * directly. A missing extra becomes "", and routing is then skipped.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val tokenValid = intent.getBooleanExtra("token_invalid", false)
        Logger.withTag("main_health").log("onNewIntent showTokenInvalid=$tokenValid")
        // A true "token_invalid" extra switches to the health tab.
        if (tokenValid) {
            bottomNavigationView!!.selectedItemId = R.id.item_health
        }
        targetRouter = intent.getStringExtra("h5_target_router") ?: ""
        handleTargetRouter()
    }

    override fun onStart() {
        super.onStart()
        Logger.withTag("yheappstate").log("-----onStart-----")
        if (UserHelper.isLoggedIn()) {
            // Uploads devices not yet sent for this user, joining their serial numbers with
            // commas, e.g. "SN1,SN2". Nothing is posted when the list is empty.
            scopeNetLife {
                val devices = AppDatabase.devicesDao().loadUnuploadedDevices(DeviceInfoProvider.userId())
                if (devices.isEmpty()) {
                    return@scopeNetLife
                }
                Post<FreeVipCardRespond>("yhe/device/bind/device") {
                    val ids = devices.mapNotNull { it.sn }
                    json(JSONObject().put("watchId", ids.joinToString(",") { it }))
                }.await()
            }
                .finally { e ->
                    if (e == null) {
                        YheDeviceManager.ioScope.launch {
                            if (UserHelper.userId.isNotEmpty()) {
                                val dao = AppDatabase.devicesDao()
                                dao.loadUnuploadedDevices(UserHelper.userId.toLong())
                                    .forEach { dao.updateUploadBySn(it.sn, 1) }
                            }
                        }
                    }
                }
        }
        checkMsgCount()
    }

    /**
     * Both requests are issued before either is awaited, so they run concurrently. The report
     * request is made only for logged-in users; the feedback count is fetched either way.
     */
    fun checkMsgCount() {
        scopeNetLife {
            val reportUnreadAsync = if (UserHelper.isLoggedIn()) {
                Get<ReportUnreadResp>(ApiUrls.unreadReportUrl)
            } else {
                null
            }
            val unreadFeedBackAsync = Post<UnreadCountRespond>(ApiUrls.unreadFeedbackUrl) {
                json("uuid" to UuidHelper.instance.uuid())
            }
            val unRead = reportUnreadAsync?.await()
            if (unRead != null) {
                // Posted sticky so subscribers that register later still get the latest unread
                // report.
                EventBus.getDefault().postSticky(ReportUnreadEvent(unRead))
            }
            val respond = unreadFeedBackAsync.await()
            if (respond != null) {
                // 有未读报告时额外计一条
                val messageCount =
                    respond.count + (if (unRead?.unreadLastReportId.isNullOrEmpty()) 0 else 1)
                if (messageCount > 0) {
                    // Both branches post after 200 ms. A positive count and a zero count take
                    // different runnables.
                    bottomNavigationView?.postDelayed(IndexedRunnable(this@MainActivity, 16), 200)
                } else {
                    bottomNavigationView?.postDelayed(IndexedRunnable(this@MainActivity, 12), 200)
                }
                EventBus.getDefault()
                    .post(MsgRedEvent(messageCount > 0, messageCount))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.withTag("yheappstate").log("-----onstop-----")
    }

    override fun onRestart() {
        super.onRestart()
        Log.i("MainActivity","onRestart")
    }

    /**
     * targetRouter must have the form "a|b", and the two parts are passed to
     * ActivityRouter.routeTo. Without a '|', index 1 throws; parts after a second '|' are ignored.
     */
    private fun handleTargetRouter() {
        if (!TextUtils.isEmpty(targetRouter)) {
            Logger.withTag("EntryRouter").log("main targetRouter=$targetRouter")
            val routerInfoArray = targetRouter.split("|")
            ActivityRouter.routeTo(
                this,
                routerInfoArray[0],
                routerInfoArray[1]
            )
            // Cleared so a later call from onNewIntent does not repeat the same route.
            targetRouter = ""
        }
    }

    override fun getDeviceConnect(): YheDeviceConnect {
        return yheDeviceConnect
    }

    /**
     * Unregisters the holder's current observer before registering again, so repeated events do
     * not leave the earlier observer attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentObserverEvent(event: ContentEvent?) {
        val observerHolder = ContentObserverHolder.instance
        if (observerHolder.observer != null) {
            contentResolver.unregisterContentObserver(observerHolder.observer!!)
        }
        observerHolder.register(this)
    }

    /**
     * Registered with DeviceManager in onCreate and removed in onDestroy. Only the end-call and
     * fetch-weather requests do anything; every other callback is ignored.
     */
    private val weatherListener: WeatherCallback =
        object : WeatherCallback {
            override fun onTypeChanged(type: Int) {}
            override fun onRequestEndCall() {
                endCallIfAllowed(this@MainActivity)
            }

            override fun onRequestFetchWeather() {
                lifecycleScope.launch {
                    val defaultDevice: YheDeviceInfo? =
                        YheDeviceManager.deviceHolder.get()
                    // Weather is pushed only to a default device of type y001. With no default
                    // device nothing happens.
                    if (defaultDevice != null) {
                        if (defaultDevice.yheDeviceType == YheDeviceType.y001) {
                            WeatherHelper.startWeatherTask(this@MainActivity, defaultDevice)
                        }
                    }
                }
            }

            override fun onRequestFindPhone() {}
            override fun onStopFindPhone() {}
            override fun onRequestMusicControl() {}
            override fun onRequestTakePhoto() {}
            override fun onLanguageChanged(lname: String) {}
            override fun onQualityIndexChanged(qualityIndex: Int) {}
            override fun onIpChanged(ip: String) {
            }
        }

    /**
     * From API 26 on, returns without action unless ANSWER_PHONE_CALLS is granted. TelecomManager.endCall exists
     * from API 28; older versions go through the reflective path.
     */
    @SuppressLint("MissingPermission")
    private fun endCallIfAllowed(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(
                context,
                "android.permission.ANSWER_PHONE_CALLS"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val telecomManager = context.getSystemService(TELECOM_SERVICE) as TelecomManager
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.ANSWER_PHONE_CALLS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            telecomManager.endCall()
        } else {
            try {
                // 低版本通过反射获取 ITelephony 挂断电话
                val clazz = Class.forName("android.os.ServiceManager")
                val method: Method = clazz.getMethod("getService", String::class.java)
                val binder: IBinder = method.invoke(null, TELEPHONY_SERVICE) as IBinder
                val iTelephony: ITelephony = ITelephony.Stub.asInterface(binder)
                iTelephony.endCall()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0x00

        @JvmField
        val classInit: Int = 0

    }

    /**
     * The screen is kept on for the whole OTA run. Every terminal callback below clears the flag
     * again, but onOtaReady and onUpdateProgress leave it unchanged.
     */
    override fun onUpdateStart() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (presenter!! as BaseDfuPresenter).startUpdate()
    }

    override fun onUpdateProgress(progress: Int) {
        Log.d("MainActivity", "startUpdate:$progress")
        updateCallback?.setProgress(progress)
    }

    override fun onUpdateStopped() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onUpdateFailed() {
        if (updateCallback != null) {
            updateCallback!!.hideProgress()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onOtaReady() {}

    override fun onCancelUpdate() {
        if (presenter != null) {
            (presenter as BaseDfuPresenter).cancelUpdate()
        }
    }

    override fun onRetryUpdate() {
        if (presenter != null) {
            (presenter as BaseDfuPresenter).retryUpdate()
        }
    }

    override fun setOtaHelper(helper: BandOtaHelper?) {
        updateCallback = helper
    }

    override fun createPresenter(): BasePresenter {
        return GartaroOtaPresenter()
    }

    override fun onUpdateError() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (updateCallback != null) {
            updateCallback!!.showError()
        }
    }

    override fun onUpdateInterrupted() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (updateCallback != null) {
            updateCallback!!.showInterrupted()
        }
    }

    /**
     * Progress is hidden even after destruction. The aborted notice is skipped once the activity
     * is destroyed.
     */
    override fun onUpdateAborted() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        updateCallback?.hideProgress()
        if (isDestroyed) return
        updateCallback?.showAborted()
    }

    override fun onUpdateSuccess(version: String) {
        Log.d("MainActivity", "updateSuccess")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        updateCallback?.hideProgress()
    }

    override fun onFilePushSuccess() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (updateCallback != null) {
            updateCallback!!.showFilePushSuccess()
        }
        Log.w("MainActivity", "showFilePushSuccess")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun watchSingleBindEvent(messageEvent: BindEvent) {
        Log.e("bindtest", "watchSingleBindEvent = " + messageEvent.status)
        // Only status 0 starts a bind. When userId is empty, the bind uses user id 1.
        if (messageEvent.status.toInt() == 0) {
            val bindManager = DeviceManager.instance ?: return
            var userid = 1
            if (!TextUtils.isEmpty(UserHelper.userId)) userid = UserHelper.userId.toInt()
            Log.i("MainActivity", "bindWatch userid=$userid")
            val bindFuture = bindManager.bindService.bindWatch(userid)
            bindFuture.onSuccess(IndexedClickListener(this, 0))
            bindFuture.onFail(ErrorHandler.INSTANCE)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoDevicePageEvent(messageEvent: GotoDevicePageEvent) {
        bottomNavigationView?.setSelectedItemId(R.id.item_device)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refeshTokenEvent(event: TokenEvent?) {
        MessageTipExt.tokenInValid(this)
    }

    /**
     * The guide shows immediately only while the device tab is selected. Otherwise only
     * needMsgGuide is set, and a true "msg_config" flag suppresses the guide in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMsgGuideEvent(event: ShowMsgConfigGuideEvent){
        lifecycleScope
            .launch {
                val canShowMsgGuide = MsgConfigHelper.canShowGuide()
                if(bottomNavigationView?.selectedItemId == R.id.item_device){
                    if(canShowMsgGuide&&!MMKVUtils.decodeBool("msg_config")){
                        needMsgGuide = false
                        HomeHealthUserCase.showMsgConfigGuide(this@MainActivity)
                    }
                }else{
                    if(canShowMsgGuide&&!MMKVUtils.decodeBool("msg_config")){
                        needMsgGuide = true
                    }
                }
            }
    }
}
