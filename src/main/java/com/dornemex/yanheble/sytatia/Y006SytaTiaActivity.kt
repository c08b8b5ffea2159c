/*
 * Lists nearby Y006 Bluetooth devices and sends a tapped one to the pairing screen. Scan results
 * arrive as YheDeviceManager events and go to the view model. Each state change makes the Epoxy
 * controller rebuild one row per device. Tapping a row runs a pre-check, stops the scan and opens
 * the pair route with request 1001, and onActivityResult restarts the scan on return. Bluetooth
 * adapter changes, the refresh and retry buttons, and the first-run guide and protocol dialogs all
 * lead to startScan, which stops any running scan before starting a new one.
 */
package com.dornemex.yanheble.sytatia

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ToastRunnable
import app.callbacks2.showBottomSheetWithDialog
import app.helper.ViewUtils
import app.mine.callbacks.CancelDeleteListener
import app.thread.MainThreadHelper
import app.zalranix.DeviceInfoProvider
import app.epoxy.models.SearchDeviceItemModel
import app.sytatia.BleAdapterStateConsumer
import by.kirich1409.viewbindingdelegate.viewBinding
import click.bindClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.mvrx.withState
import com.health.yanhe.App
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.search.manualUrl
import connect.ConnectHelperStore
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.SplashActivity
import com.health.yanhe.base2.bleconnect.task.BleDeviceConnectManger
import com.health.yanhe.base2.device.DeviceEventType
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.search.YheSearchBleViewModel
import com.health.yanhe.views.WebViewUpdateAlertDialog
import app.databinding.ActivityDevicesSearchBinding
import com.polidea.rxandroidble2.RxBleAdapterStateObservable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.dornemex.yanheble.BaseActivity
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import utils.MMKVUtils
import titlebar.TitleBarHelper2
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import scan.BleScanDevice
import sytatia.ActivityLifecycleObserver

/**
 * ARouter opens this screen through this path; the other screens in this class are reached the
 * same way, with "/search/y007pair" and "/web/webview".
 */
@Route(path = "/search/y006")
class Y006SytaTiaActivity : BaseActivity(R.layout.activity_devices_search), MavericksView {
    companion object {
        val TAG = "yhe_SytaTiaActivity"
    }

    private val viewBinding by viewBinding(ActivityDevicesSearchBinding::bind)
    private val viewModel: YheSearchBleViewModel by viewModel()
    /**
     * Holds the adapter-state subscription made in onCreate; onDestroy disposes it so no state
     * change reaches a destroyed activity.
     */
    private var captchaClient: Disposable? = null
    val lifecycleEventObserver by lazy { ActivityLifecycleObserver(this) }
    /**
     * Null until onCreate runs; startScan treats null as a failed check and does not scan.
     */
    private var deviceConnect: YheDeviceConnect? = null
    /**
     * Registered in onCreate for TYPE_DEVICE_SCAN_Y006 only, so the else branch is just for
     * completeness; onDestroy unregisters it.
     */
    private val deviceEventListener = object : YheDeviceManager.DeviceEventListener {
        override fun onDeviceEvent(type: DeviceEventType, body: Any?) {
            when (type) {
                DeviceEventType.TYPE_DEVICE_SCAN_Y006 -> {
                    body?.let {
                        // Events of this type are expected to carry a BleScanDevice; any other body
                        // type throws ClassCastException here.
                        viewModel.updateList(it as BleScanDevice)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Stops the scan, hides the spinner once the stop has finished, and swaps the list for an
     * error asking the user to turn Bluetooth on; launchWhenCreated holds this until the activity
     * is at least CREATED.
     */
    override fun logBleDisable() {
        super.logBleDisable()
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.stopScan {
                MainThreadHelper.post {
                    viewBinding.progressBar.visibility = View.GONE
                }
            }
            viewBinding.state.showError(getString(R.string.please_open_blue))
        }
    }

    /**
     * Stops the scan without a callback, so nothing here hides the progress bar, then shows the
     * GPS error.
     */
    override fun logGpsDisable() {
        super.logGpsDisable()
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.stopScan()
            viewBinding.state.showError(getString(R.string.gps_disable))
        }
    }

    override fun logBleEnable() {
        super.logBleEnable()
        startScan()
    }

    override fun onContentReady() {
        viewBinding.titleBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener {
            onBackPressed()
        }
        viewBinding.titleBar.setTitle(R.string.bluetooth)
        TitleBarHelper2.applyTitleStyle(viewBinding.titleBar.titleView)
    }

    /**
     * If the stored protocol version is older than splashCount (for example 3 against 2), the
     * agree button starts the scan; if it is 3 against 3, or the dialog was already handled, the
     * scan starts at once. The flag is set on every path, so later calls skip the dialog while it
     * stays true.
     */
    private fun checkProtocolAndScan() {
        if (!SplashActivity.privacyDialogShown) {
            // A newer protocol than the accepted one has to be agreed to before scanning
            if (SplashActivity.splashCount > MMKVUtils.decodeInt(MMKVUtils.KEY_PROTOCOL_VERSION)) {
                WebViewUpdateAlertDialog(this)
                    .let { aertDialog ->
                        aertDialog.apply {
                            // The dialog's own buttons carry the refuse / agree texts.
                            build()
                            setDisagreeClickListener(CancelDeleteListener)
                            setAgreeClickListener {
                                startScan()
                            }
                            show()
                        }
                    }
            } else {
                startScan()
            }
        } else {
            startScan()
        }
        SplashActivity.privacyDialogShown = true
    }

    /**
     * 1001 is the request code used when opening the pair screen, which stopped the scan first;
     * any result code restarts it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                Logger3.tag("yhe_scan").log("from pair")
                startScan()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything calls startScan, which reads deviceConnect for its pre-scan
        // check.
        deviceConnect = YheDeviceConnect(this)
        deviceConnect?.let {
            it.initLaunchers(bleLauncher, gpsLauncher)
        }
        viewBinding.recyclerView.setController(BaseEpoxyController { withState(viewModel) { state ->
            state.deviceList.forEach { scanResult ->
                val model = SearchDeviceItemModel()
                // The MAC is the row id; with duplicate filtering on, only one model per id is
                // kept.
                model.key(scanResult.bleDevice.macAddress)
                model.mac(scanResult.bleDevice.macAddress)
                model.deviceName(scanResult.bleDevice.name.orEmpty())
                model.scanResult(scanResult.scanRecord)
                // The click is bound on every bind, so a recycled row always acts on the scan
                // result it is currently showing.
                model.setOnBindListener(OnModelBoundListener<SearchDeviceItemModel, DataBindingEpoxyModel.DataBindingHolder> { _, holder, _ -> holder.dataBinding.root.bindClick {
                    // Runs in the activity's lifecycleScope, so a pre-check still running when the
                    // activity is destroyed is cancelled.
                    this@Y006SytaTiaActivity.lifecycleScope.launch {
                        // A band advertises its sn as its name.
                        val sn = YheDeviceManager.getSnByName(scanResult.bleDevice.name.orEmpty())
                        val helper = ConnectHelperStore.getHelper(sn)
                        // preCheck returns a pair; only its first value, the status code, is used
                        // below.
                        val result = helper.preCheck(false, scanResult).first
                        val name = scanResult.bleDevice.name ?: ""
                        val watchSn = sn
                        val macAddress = scanResult.bleDevice.macAddress
                        // The band's key is not in its advertisement: WatchInfo gets an empty one.
                        val watchData = ByteArray(0)
                        val watchInfo = WatchInfo(watchSn, name, macAddress, watchData)
                        val deviceInfo = YheDeviceInfo(
                            sn = watchInfo.sn,
                            name = watchInfo.name,
                            mac = watchInfo.mac,
                            uuid = watchInfo.uuidKey.decodeToString(),
                            userId = DeviceInfoProvider.userId()
                        )
                        // -1: connection failed, 1 and 2: already bound, 0, 3 and 4: ready to pair
                        when (result) {
                            -1 -> ToastRunnable(R.string.home_bluetooth_failure, 1).run()
                            1 -> ToastRunnable(R.string.has_been_binded, 1).run()
                            2 -> ToastRunnable(R.string.watch_have_binded_alert, 1).run()
                            // If another connection is in progress, a toast replaces navigation.
                            // Otherwise the scan is stopped before leaving, and the 1001 result
                            // sends control back to onActivityResult. Codes not listed, such as 5,
                            // do nothing.
                            0, 3, 4 -> {
                                if (BleDeviceConnectManger.isConnecting()) {
                                    ToastRunnable(R.string.FA0358, 1).run()
                                } else {
                                    YheDeviceManager.stopScan()
                                    ARouter.getInstance().build("/search/y007pair")
                                        .withParcelable("deviceInfo", deviceInfo)
                                        .navigation(this@Y006SytaTiaActivity, 1001)
                                }
                            }
                        }
                    }
                } })
                add(model)
            }
        } }.apply {
            setFilterDuplicates(true)
            setDebugLoggingEnabled(false)
        })
        YheDeviceManager.registerListener(
            deviceEventListener,
            DeviceEventType.TYPE_DEVICE_SCAN_Y006
        )
        // Every view-model state emission rebuilds the Epoxy models, so each updateList or
        // clearDeviceList call is redrawn.
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }
        // Opens the Y006 manual page with an empty title, letting the web page supply it.
        viewBinding.tvResetTip.bindClick {
            ARouter.getInstance().build("/web/webview")
                .withString(
                    "EXTRA_TITLE",
                    ""
                ).withString(
                    "EXTRA_URL",
                    manualUrl("Y006")
                ).withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(this@Y006SytaTiaActivity)
        }
        // Empties the list before rescanning so devices out of range no longer show, and clears
        // any error view.
        viewBinding.btnRefresh.bindClick {
            viewModel.clearDeviceList()
            startScan()
            viewBinding.state.showContent()
        }
        viewBinding.state.showContent()
        // distinctUntilChanged drops repeated states, and debounce emits a state only after 200 ms
        // without a new one, so OFF followed by ON within 100 ms gives only ON. debounce emits on
        // RxJava's computation scheduler, so handleBleState runs off the main thread; its work
        // goes back to the main thread through lifecycleScope.
        captchaClient =
            RxBleAdapterStateObservable(this)
                .distinctUntilChanged()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe({
                    handleBleState(it)
                },
                    BleAdapterStateConsumer.ERROR_INSTANCE
                )
        // On the first visit the guide is marked as shown before the sheet appears. If the sheet
        // is closed without pressing its button, nothing here starts the scan; refresh, retry or
        // an adapter change can still start it.
        val decodeConnectGuideBoolean = MMKVUtils.decodeConnectGuideBoolean("")
        if (decodeConnectGuideBoolean) {
            checkProtocolAndScan()
        } else {
            MMKVUtils.markConnectGuideShown()
            val popView =
                LayoutInflater.from(this).inflate(R.layout.device_connect_guide_bottom_sheet, null)
            showBottomSheetWithDialog(popView) { view, dialog ->
                val btn = view.findViewById<QMUIRoundButton>(R.id.btn_add)
                btn.bindClick {
                    dialog.dismiss()
                    checkProtocolAndScan()
                }
            }
        }
        // onError writes the error tag into the state view's message. Retry restarts the scan and
        // returns to the list.
        viewBinding.state.retryIds = intArrayOf(R.id.btn_retry)
        viewBinding.state
            .onError { tag ->
                findViewById<TextView>(R.id.tv_msg).text = tag?.toString()
                Logger3.tag(TAG).log("error = $tag")
            }.onRefresh {
                startScan()
                showContent()
            }

        // Grows the refresh button's touch area by 3 dp, converted to pixels.
        ViewUtils.expandTouchArea(viewBinding.btnRefresh, AutoSizeUtils.dp2px(App.context, 3f))
    }

    /**
     * Unregistering runs on YheDeviceManager.scope because lifecycleScope is cancelled once the
     * activity is destroyed. The list is cleared so the view model keeps no stale devices.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleEventObserver)
        captchaClient?.dispose()
        viewModel.clearDeviceList()
        YheDeviceManager.scope.launch {
            YheDeviceManager.unregisterListener(deviceEventListener)
        }
    }

    /**
     * Only defers to the base class; unlike logBleEnable, it does not restart the scan.
     */
    override fun logGpsEnable() {
        super.logGpsEnable()
    }

    /**
     * The running scan is stopped first, so repeated calls from refresh, retry and adapter events
     * do not stack scans. A failed sytaTiaCheck leaves the progress bar hidden. scanLoop runs on
     * IO and sends each device through deviceEventListener.
     */
    private fun startScan() {
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.stopScan {
                MainThreadHelper.post {
                    viewBinding.progressBar.visibility = View.GONE
                }
            }

            if (deviceConnect?.sytaTiaCheck() != true) {
                return@launchWhenCreated
            }
            withContext(Dispatchers.Main) {
                viewBinding.progressBar.visibility = View.VISIBLE
            }
            withContext(Dispatchers.IO) {
                viewModel.scanLoop(this@Y006SytaTiaActivity, DeviceEventType.TYPE_DEVICE_SCAN_Y006)
            }
        }
    }

    /**
     * Mavericks calls this on state changes; it rebuilds the rows just as the onEach in onCreate
     * does.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    /**
     * STATE_ON starts a fresh scan, and STATE_OFF stops it, hides the spinner and empties the
     * list. The turning-on and turning-off states do nothing.
     */
    private fun handleBleState(it: RxBleAdapterStateObservable.BleAdapterState) {
        Logger3.tag(TAG).log("ble adapter $it")
        when (it) {
            RxBleAdapterStateObservable.BleAdapterState.STATE_ON -> {
                startScan()
            }
            RxBleAdapterStateObservable.BleAdapterState.STATE_OFF -> {
                lifecycleScope.launchWhenCreated {
                    YheDeviceManager.stopScan {
                        MainThreadHelper.post {
                            viewBinding.progressBar.visibility = View.GONE
                        }
                    }
                    viewModel.clearDeviceList()
                }
            }
        }
    }
}
