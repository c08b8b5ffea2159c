/*
 * Lists nearby Y007 devices found by scanning and hands a tapped device to pairing. Scan results
 * arrive as YheDeviceManager events, go through the listener into YheSearchBleViewModel, and each
 * state change rebuilds the Epoxy list. A row tap runs DeviceClickAction, which calls
 * startConnectY007; that opens the pairing screen with request code 1001, and coming back restarts
 * scanning. Scanning starts only after the connect guide and protocol dialog have been handled,
 * and again on GPS re-enable, refresh or retry. A debounced Bluetooth adapter state subscription
 * and the event listener are both released in onDestroy.
 */
package com.health.yanhe.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.sytatia.SytaTiaActionClickListener
import app.sytatia.HideSytaTiaProgressTask
import app.sytatia.HideSearchProgressTask
import app.sytatia.ShowY007ProgressTask
import app.sytatia.UpdateSearchStateTask
import app.sytatia.Y007LifecycleObserver
import by.kirich1409.viewbindingdelegate.viewBinding
import app.callbacks2.ToastRunnable
import app.callbacks2.showBottomSheetWithDialog
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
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
import com.health.yanhe.views.WebViewUpdateAlertDialog
import app.databinding.ActivityDevicesSearchBinding
import com.polidea.rxandroidble2.RxBleAdapterStateObservable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.dornemex.yanheble.BaseActivity
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.health.yanhe.App
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.mine.callbacks.CancelDeleteListener
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.SearchDeviceItemModel
import app.sytatia.BleAdapterStateConsumer
import app.thread.MainThreadHelper
import com.airbnb.mvrx.withState
import com.health.yanhe.newbase.controller.BaseEpoxyController
import scan.BleScanDevice
import utils.MMKVUtils
import app.helper.ViewUtils
import titlebar.TitleBarHelper2
import click.bindClick
import java.util.concurrent.TimeUnit

/**
 * 搜索Y007页面
 */
@Route(path = "/search/y007")
class Y007SytaTiaActivity : BaseActivity(R.layout.activity_devices_search), MavericksView {
    val logTag = "yhe_Y007SytaTiaActivity"

    val viewBinding: ActivityDevicesSearchBinding by viewBinding(ActivityDevicesSearchBinding::bind)
    /**
     * Created in onCreate; startScan only scans when its sytaTiaCheck returns true, and a null
     * instance counts as not ready.
     */
    var deviceConnect: YheDeviceConnect? = null

    /**
     * Holds the adapter state subscription made in onCreate, which is disposed in onDestroy.
     */
    override var disposable: Disposable? = null

    val lifecycleObserver by lazy { Y007LifecycleObserver(this) }

    private val viewModel: YheSearchBleViewModel by viewModel()

    /**
     * Registered in onCreate for TYPE_DEVICE_SCAN_Y007 only and unregistered in onDestroy. Null
     * payloads are dropped; any other payload is cast to BleScanDevice and added to the view
     * model's list.
     */
    private val deviceEventListener = object : YheDeviceManager.DeviceEventListener {
        override fun onDeviceEvent(type: DeviceEventType, data: Any?) {
            when (type) {
                DeviceEventType.TYPE_DEVICE_SCAN_Y007 -> {
                    if (data != null) {
                        viewModel.updateList(data as BleScanDevice)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Waits until YheDeviceManager is ready and the activity is at least created, then hides the
     * search progress and shows the "open Bluetooth" error.
     */
    override fun logBleDisable() {
        super.logBleDisable()
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.awaitReady()
                MainThreadHelper.post(HideSearchProgressTask(this@Y007SytaTiaActivity, 1)::run)
            viewBinding.state.showError(getString(R.string.please_open_blue))
        }
    }

    override fun logBleEnable() {
        super.logBleEnable()
    }

    /**
     * Only shows an error; scanning resumes when logGpsEnable runs.
     */
    override fun logGpsDisable() {
        super.logGpsDisable()
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.awaitReady()
            viewBinding.state.showError(getString(R.string.gps_disable))
        }
    }

    override fun logGpsEnable() {
        super.logGpsEnable()
        startScan()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The connect helper needs both launchers from the base activity before startScan can rely
        // on sytaTiaCheck.
        deviceConnect = YheDeviceConnect(this)

        deviceConnect?.initLaunchers(
            bleLauncher,
            gpsLauncher
        )

        // Each device in the current state becomes one row keyed by its MAC, so rebuilds keep rows
        // stable across diffs. The bind listener attaches a fresh click action with the bound
        // model each time a row is bound.
        val controller = BaseEpoxyController { withState(viewModel) { state ->
            state.deviceList.forEach {
                add(SearchDeviceItemModel().apply {
                    key(it.bleDevice.macAddress)
                    mac(it.bleDevice.macAddress)
                    deviceName(it.bleDevice.name.orEmpty())
                    scanResult(it.scanRecord)
                    setOnBindListener(OnModelBoundListener<SearchDeviceItemModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ ->
                        holder.dataBinding.root.bindClick(DeviceClickAction(model, this@Y007SytaTiaActivity)::run)
                    })
                })
            }
        } }
        // With duplicate filtering, two devices with the same MAC yield one row rather than
        // clashing IDs.
        controller.setFilterDuplicates(true)
        controller.setDebugLoggingEnabled(false)
        viewBinding.recyclerView.setController(controller)
        YheDeviceManager.registerListener(
            deviceEventListener,
            DeviceEventType.TYPE_DEVICE_SCAN_Y007
        )

        // Every view model state change triggers a rebuild; invalidate does the same for
        // Mavericks.
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }

        viewBinding.tvResetTip.bindClick {
            ARouter.getInstance().build("/web/webview")
                .withString("EXTRA_TITLE", "")
                .withString("EXTRA_URL", defaultManualUrl())
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(this@Y007SytaTiaActivity)
        }
        // The list is cleared before scanning so stale devices do not reappear.
        viewBinding.btnRefresh.bindClick {
            viewModel.clearDeviceList()
            startScan()
            viewBinding.state.showLoading()
        }
        // The adapter state stream passes only changed states and waits 200 ms for a burst to
        // settle, so the observer sees the last state of a rapid toggle.
        viewBinding.state.showLoading()
        //添加ble引擎就绪观察者
        disposable = RxBleAdapterStateObservable(this)
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribe(
                Y007BleStateObserver(this),
                BleAdapterStateConsumer.ERROR_INSTANCE
            )

        // When the stored flag is true the protocol step runs directly. Otherwise the flag is
        // written first and a bottom sheet is shown, whose add button dismisses it and then runs
        // the protocol step, so scanning waits for that tap.
        val showConnectGuide = MMKVUtils.decodeConnectGuideBoolean("")
        if (showConnectGuide) {
            showProtocolDialog()
        } else {
            MMKVUtils.markConnectGuideShown()
            val bottomView: View = LayoutInflater.from(this).inflate(R.layout.device_connect_guide_bottom_sheet, null)
            showBottomSheetWithDialog(bottomView) { view, dialog ->
                val btnAdd = view.findViewById<QMUIRoundButton>(R.id.btn_add)

                btnAdd.bindClick {
                    dialog.dismiss()
                    showProtocolDialog()
                }
            }
        }

        // Only the btn_retry view triggers a retry. An error prints its text into tv_msg and logs
        // it, and a refresh restarts scanning with the loading view.
        viewBinding.state.apply {
            retryIds = intArrayOf(R.id.btn_retry)

            onError { error ->
                findViewById<TextView>(R.id.tv_msg).text = error?.toString()
                Logger3.tag(TAG).log("error = $error")
            }.onRefresh {
                startScan()
                showLoading()
            }
        }
        // The refresh button's tap area grows by 3 dp, converted to pixels for the current screen.
        ViewUtils.expandTouchArea(viewBinding.btnRefresh, AutoSizeUtils.dp2px(App.context, 3f))
    }

    /**
     * Adds the back button with its click listener and sets the Bluetooth title, then applies the
     * shared title style.
     */
    override fun onContentReady() {
        viewBinding.titleBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener(
            SytaTiaActionClickListener(
                this,
                0
            )
        )
        viewBinding.titleBar.setTitle(R.string.bluetooth)

        TitleBarHelper2.instance.applyStyle(viewBinding.titleBar.titleView)
    }

    /**
     * The dialog appears only if it has not yet been shown in this process and splashCount is
     * above the stored protocol version; otherwise scanning starts at once. The flag is set after
     * either branch, so later calls in the same process always scan directly.
     */
    private fun showProtocolDialog() {
        if (!SplashActivity.privacyDialogShown &&
            SplashActivity.splashCount > MMKVUtils.decodeInt(MMKVUtils.KEY_PROTOCOL_VERSION)
        ) {
            val dialog = WebViewUpdateAlertDialog(this@Y007SytaTiaActivity)
            dialog.build()
            // The dialog's own buttons carry the refuse / agree texts.
            dialog.setDisagreeClickListener(CancelDeleteListener)
            dialog.setAgreeClickListener(ActivityClickListener(this, 0))
            dialog.show()
        } else {
            startScan()
        }
        SplashActivity.privacyDialogShown = true
    }

    /**
     * Code 1001 is the request code used when opening pairing in startConnectY007; scanning
     * restarts on return whatever the result code.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                Logger3.tag("yhe_scan")
                    .log("from pair")
                startScan()
            }
        }
    }

    /**
     * Unregistering runs on YheDeviceManager.scope because lifecycleScope is cancelled once the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleObserver)
        disposable?.dispose()
        viewModel.clearDeviceList()
        YheDeviceManager.scope.launch { YheDeviceManager.unregisterListener(deviceEventListener) }
    }

    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    /**
     * Waits for the device manager and the created state, hides the progress and then checks
     * Bluetooth and location. scanLoop runs inside coroutineScope, so this coroutine stays
     * suspended until the loop returns or the lifecycle scope is cancelled.
     */
    fun startScan() {
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.awaitReady()
                MainThreadHelper.post(HideSytaTiaProgressTask(this@Y007SytaTiaActivity, 1)::run)
            // scanning only starts once bluetooth and location are ready
            if (deviceConnect?.sytaTiaCheck() == true) {
                MainThreadHelper.post(ShowY007ProgressTask(this@Y007SytaTiaActivity)::run)
                coroutineScope {
                    viewModel.scanLoop(this@Y007SytaTiaActivity, DeviceEventType.TYPE_DEVICE_SCAN_Y007)
                }
            }
        }
    }

    /**
     * Builds the device record with the current time as bind time and the uuid decoded from the
     * watch info's key bytes. If a connection is already in progress it shows a toast and stops;
     * otherwise it prepares the manager and opens pairing for a result. Any throwable is logged
     * only, leaving the user on this screen.
     */
    suspend fun startConnectY007(sn: String, mac: String) {
        try {
            val watchInfo = WatchInfo(sn = sn, name = "", mac = mac, uuidKey = ByteArray(0))
            val deviceInfo = YheDeviceInfo(
                sn = watchInfo.sn,
                mac = watchInfo.mac,
                uuid = watchInfo.uuidKey.decodeToString(),
                deviceType = "y007",
                bindtime = System.currentTimeMillis(),
                userId = app.zalranix.DeviceInfoProvider.userId()
            )

            if (BleDeviceConnectManger.isConnecting()) {
                MainThreadHelper.post(ToastRunnable(R.string.FA0358, 1)::run)
                return
            }
            YheDeviceManager.prepareForConnect(true)
            ARouter.getInstance().build("/search/y007pair")
                .withParcelable("deviceInfo", deviceInfo)
                .navigation(this, 1001)
        } catch (throwable: Throwable) {
            Logger3.tag(logTag).log("startConnectY007 fail $throwable")
        }
    }

    /**
     * Unlike startScan this uses plain launch, so it runs without waiting for a lifecycle state;
     * after the manager is ready it posts the state update and empties the list.
     */
    fun initBleStateObserver() {
        lifecycleScope.launch {
            YheDeviceManager.awaitReady()
                MainThreadHelper.post(UpdateSearchStateTask(this@Y007SytaTiaActivity, 1)::run)
            viewModel.clearDeviceList()
        }
    }

    companion object {
        const val TAG = "yhe_SytaTiaActivity"
    }
}
