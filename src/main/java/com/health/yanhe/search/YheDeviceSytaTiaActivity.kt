/*
 * Runs the device search screen. Scanning is gated behind a privacy-protocol dialog, a
 * location-permission check and Bluetooth permissions; once those pass, it runs the view model's
 * scan loop and lists found devices in an Epoxy recycler. Scan results arrive through a listener
 * registered with YheDeviceManager for TYPE_DEVICE_SCAN_ALL events and are pushed into the view
 * model, whose state changes request a model rebuild. Bluetooth-off and GPS-off callbacks stop the
 * scan and show an error state, and the GPS-on callback starts the scan again. QR-code results in
 * onActivityResult lead to a connection by MAC or by a MAC and name pulled from a URL.
 */
package com.health.yanhe.search

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import scan.BleScanDevice
import app.sytatia.BleAdapterStateConsumer
import app.sytatia.SytaTiaActionClickListener
import app.sytatia.ProtocolClickListener
import app.sytatia.SearchActivityBackClickListener
import app.sytatia.SearchActivityClickListener
import app.sytatia.YheDeviceLifecycleObserver
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.RenderMode
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.SplashActivity
import com.health.yanhe.base2.device.DeviceEventType
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.connect.Y007ConnectHelper
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.newbase.controller.buildDeviceSearchController
import com.health.yanhe.views.WebViewUpdateAlertDialog
import com.health.yanhenew.databinding.ActivityDevicesYheSearchBinding
import com.hjq.permissions.XXPermissions
import com.polidea.rxandroidble2.RxBleAdapterStateObservable
import com.dornemex.yanheble.BaseActivity
import com.dornemex.yanheble.ble.BleFlowHub
import com.dornemex.yanheble.ble.ext.BleExt
import app.util3.CommonUtils
import app.dialog.AlertDialogBuilder
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.android.tu.loadingdialog.LoadingDailog
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import app.callbacks2.postTaskWithArgs
import app.callbacks2.showBottomSheetWithDialog
import utils.MMKVUtils
import titlebar.TitleBarHelper2
import click.bindClick
import app.util.SportHelpers
import java.util.concurrent.TimeUnit
import com.android.tu.loadingdialog.R as LoadingDialogR

@Route(path = "/search/all")
class YheDeviceSytaTiaActivity : BaseActivity(R.layout.activity_devices_yhe_search), MavericksView {

    val logTag = "yhe_YheDeviceSytaTiaActivityy"

    val viewBinding by viewBinding(ActivityDevicesYheSearchBinding::bind)

    val lifecycleEventObserver by lazy { YheDeviceLifecycleObserver(this) }
    /**
     * Holds the last dialog created by showLoading so hideLoading and onDestroy can dismiss it.
     */
    var loadingDialog: LoadingDailog? = null
    /**
     * Built in onCreate with the activity's BLE and GPS launchers; startScan treats a null value
     * as "cannot scan", because null == true is false.
     */
    private var deviceConnect: YheDeviceConnect? = null
    /**
     * Adapter-state subscription made in onCreate and disposed in onDestroy.
     */
    private var scanDisposable: Disposable? = null

    private val viewModel: YheSearchBleViewModel by viewModel()
    /**
     * Kept so checkLocationPermission does not stack a second dialog while the first one is still
     * showing.
     */
    private var permissionDialog: AlertDialogBuilder? = null

    /**
     * Only TYPE_DEVICE_SCAN_ALL with non-null data reaches the view model; other event types and
     * null payloads are ignored. A payload that is not a BleScanDevice would throw a
     * ClassCastException at the cast.
     */
    private val deviceListener = object : YheDeviceManager.DeviceEventListener {
        override fun onDeviceEvent(type: DeviceEventType, data: Any?) {
            when (type) {
                DeviceEventType.TYPE_DEVICE_SCAN_ALL -> {
                    if (data != null) {
                        val device = data as BleScanDevice
                        viewModel.updateList(device)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Stops the shared BleFlowHub scan and switches the state layout to a "turn on Bluetooth"
     * error; the layout's refresh action set in initStateLayout calls startScan again.
     */
    override fun logBleDisable() {
        super.logBleDisable()
        BleFlowHub.instance.stopScan()
        viewBinding.state.showError(getString(R.string.please_open_blue))
    }

    override fun logBleEnable() {
        super.logBleEnable()
    }

    override fun onContentReady() {
        // The back button is wired to SearchActivityClickListener with code 1.
        viewBinding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(SearchActivityClickListener(this, 1))

        viewBinding.titleBar.setTitle(R.string.bluetooth)

        TitleBarHelper2.instance.applyStyle(viewBinding.titleBar.titleView)
    }

    override fun logGpsEnable() {
        super.logGpsEnable()
        startScan()
    }

    /**
     * The protocol dialog appears only when privacyDialogShown is false and
     * SplashActivity.splashCount is above the stored KEY_PROTOCOL_VERSION. For example, count 3
     * against stored 2 shows the dialog, while 2 against 2 goes straight to
     * checkLocationPermission. After agreement, continuing is left to SytaTiaActionClickListener,
     * which receives this activity.
     */
    fun checkProtocolThenStart() {
        if (!SplashActivity.privacyDialogShown) {
            val protocolVersion = SplashActivity.splashCount
            val savedVersion = MMKVUtils.decodeInt(MMKVUtils.KEY_PROTOCOL_VERSION)
            if (protocolVersion > savedVersion) {
                val alertDialog = WebViewUpdateAlertDialog(this)
                alertDialog.build()
                getString(R.string.protocol_refuse)
                alertDialog.setDisagreeClickListener(ProtocolClickListener.TWO_INSTANCE)
                getString(R.string.protocol_agree)
                alertDialog.setAgreeClickListener(
                    SytaTiaActionClickListener(
                        this,
                        1
                    )
                )
                alertDialog.show()
            } else {
                checkLocationPermission()
            }
        } else {
            checkLocationPermission()
        }
        // Set on every path, so later calls in this process skip the version comparison and go
        // directly to checkLocationPermission.
        SplashActivity.privacyDialogShown = true
    }

    /**
     * With no BLE permissions required, scanning starts immediately. Otherwise, the RxPermissions
     * result goes to YheDeviceBleObserver with code 1, and the subscription is kept in the
     * inherited disposable field.
     */
    fun requestBlePermissions() {
        if (BleExt.bleBasePermission.isEmpty()) {
            startScan()
        } else {
            disposable = rxPermissions.request(*BleExt.bleBasePermission)
                .subscribe(YheDeviceBleObserver(this, 1))
        }
    }

    /**
     * Only fine location is checked here. If it is missing, this shows a non-cancelable
     * explanation dialog whose button is handled by SearchActivityBackClickListener, rather than
     * going on to the BLE permission request.
     */
    fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // A dialog already on screen means the user has not answered yet, so a second one is
            // not built.
            if (permissionDialog != null && permissionDialog!!.isShowing()) {
                return
            }
            val builder = AlertDialogBuilder(this)
            builder.create()
            builder.reset()
            builder.setTitle("")
            builder.setMessage(resources.getString(R.string.FA0934))
            builder.setPositiveButton(
                resources.getString(R.string.know),
                SearchActivityBackClickListener(this, 1)
            )
            builder.setNonCancelable()
            builder.show()
            permissionDialog = builder
        } else {
            requestBlePermissions()
        }
    }

    /**
     * Mirrors logBleDisable: the scan stops and the state layout shows the GPS-disabled error
     * until refresh or logGpsEnable restarts scanning.
     */
    override fun logGpsDisable() {
        super.logGpsDisable()
        BleFlowHub.instance.stopScan()
        viewBinding.state.showError(getString(R.string.gps_disable))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 carries the QR scanner result; 1001 is a return from pairing, which
        // just restarts the scan.
        if (requestCode == 1000) {
            // get qr code result
            val result = data?.getStringExtra("SCAN_RESULT")
            if (!result.isNullOrEmpty()) {
                Logger3.tag("yhe_scan").log("scan result $result")
                // Special-model codes are handled by MAC. Any other code is parsed as a URL for a
                // MAC and name, and an empty MAC posts an error message and uploads a "qr code
                // wrong" log.
                if (CommonUtils.isSpecialModel(result)) {
                    // launchWhenCreated suspends the block until the activity is at least CREATED
                    // and cancels it when the lifecycle scope ends.
                    lifecycleScope.launchWhenCreated {
                        handleActivityResultByMac(this@YheDeviceSytaTiaActivity, result)
                    }
                } else {
                    val pair = Y007ConnectHelper.extractMacAndNameFromUrl(result)
                    Logger3.tag("yhe_scan").log("result mac ${pair.first} name ${pair.second}")
                    if (pair.first.isNullOrEmpty()) {
                        SportHelpers.postEvent(R.string.FA0352, 1)
                        XLogHelper.uploadConnectLog("", "qr code wrong")
                    } else {
                        lifecycleScope.launchWhenCreated {
                            handleActivityResultByInfo(this@YheDeviceSytaTiaActivity, pair)
                        }
                    }

                }
            } else {
                Logger3.tag("yhe_scan").log("scan result null")
            }
        } else if (requestCode == 1001) {
            Logger3.tag("yhe_scan").log("from pair")
            startScan()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before checkProtocolThenStart below, because that path can reach startScan,
        // which treats a null deviceConnect as unable to scan.
        deviceConnect = YheDeviceConnect(this).also {
            it.initLaunchers(bleLauncher, gpsLauncher)
        }

        viewBinding.epoxyRecycler.setController(
            epoxyController().apply {
                // Duplicate-filtering makes Epoxy drop models with the same id within one build.
                setFilterDuplicates(true)
                isDebugLoggingEnabled = false
            }
        )
        viewBinding.animationView.setRenderMode(RenderMode.HARDWARE)
        viewBinding.animationView.setSpeed(0.55f)

        viewBinding.epoxyRecycler.setItemSpacingPx(AutoSizeUtils.dp2px(this, 16f))

        // Registered before the protocol check below, which may already start a scan.
        registerDeviceListener()

        // Every view model state emission triggers a model rebuild, in addition to invalidate.
        viewModel.onEach {
            viewBinding.epoxyRecycler.requestModelBuild()
        }

        viewBinding.state.showContent()
        // distinctUntilChanged drops repeated adapter states, and debounce delivers a state only
        // after 200 ms without a newer one. So a quick off-then-on flip within 200 ms reaches the
        // observer only as "on".
        scanDisposable = RxBleAdapterStateObservable(this)
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribe(
                YheDeviceBleObserver(this, 0),
                BleAdapterStateConsumer.ERROR_INSTANCE
            )

        val isShowGuide =
            MMKVUtils.decodeConnectGuideBoolean(
                ""
            )

        // The guide sheet is marked shown before it opens, so it appears once even if the activity
        // is destroyed while it is up; the protocol check then runs from the sheet's Add button
        // instead.
        if (isShowGuide) {
            checkProtocolThenStart()
        } else {
            MMKVUtils.markConnectGuideShown()
            showDeviceConnectGuide()
        }

        // When no BLE permissions are required, this goes straight to the device type route;
        // otherwise XXPermissions requests them with a location interceptor, and
        // SytaTiaPermissionCallback handles the result.
        viewBinding.tvAddDevice.bindClick {
            if (BleExt.bleBasePermission.isEmpty()) {
                SportHelpers.navigateToRoute("/search/type")
            } else {
                XXPermissions.with(this)
                    .permission(*BleExt.bleBasePermission)
                    .interceptor(BleLocationPermissionInterceptor(this@YheDeviceSytaTiaActivity))
                    .request(SytaTiaPermissionCallback(this))
            }
        }

        // The QR path also needs CAMERA, so it is appended to the BLE permission list before
        // requesting.
        viewBinding.tvScanDevice.bindClick {
            // to scan device
            val permissions = BleExt.bleBasePermission
                .plus(Manifest.permission.CAMERA)
            XXPermissions.with(this)
                .permission(*permissions)
                .interceptor(BleNearbyPermissionInterceptor(this@YheDeviceSytaTiaActivity))
                .request(ZxingPermissionCallback(this))
        }
        initStateLayout()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private fun epoxyController() = buildDeviceSearchController(this, viewModel) {
    }

    /**
     * Add dismisses the sheet before starting the protocol check, so any protocol or permission
     * dialog opens on a clear screen.
     */
    private fun showDeviceConnectGuide() {
        val popView = LayoutInflater.from(this)
            .inflate(R.layout.device_connect_guide_bottom_sheet, null)
        showBottomSheetWithDialog(popView) { view, dialog ->
            view.findViewById<View>(R.id.btn_add).bindClick {
                dialog.dismiss()
                checkProtocolThenStart()
            }
        }
    }

    private fun initStateLayout() {
        // Pull-to-refresh on the state layout is the manual way to retry after an error state.
        viewBinding.state.onRefresh {
            startScan()
        }
    }

    private fun registerDeviceListener() {
        YheDeviceManager.registerListener(
            deviceListener,
            DeviceEventType.TYPE_DEVICE_SCAN_ALL
        )
    }

    /**
     * The check, readiness wait and UI reset run before scanLoop. coroutineScope suspends until
     * scanLoop and any children it starts finish, and the whole block is cancelled with the
     * activity's lifecycle scope.
     */
    fun startScan() {
        lifecycleScope.launchWhenCreated {
            val canScan = deviceConnect?.sytaTiaCheck() == true
            if (canScan) {
                YheDeviceManager.awaitReady()
                viewBinding.state.showContent()
                viewBinding.textScanStatus.text = getString(R.string.FA0242)
                viewBinding.stateBorderAnimView.visibility = View.VISIBLE
                viewBinding.nearbyDevice.visibility = View.GONE
                coroutineScope {
                    viewModel.scanLoop(this@YheDeviceSytaTiaActivity)
                }
            }
        }
    }

    /**
     * Tears down in reverse of onCreate: the loading dialog is dismissed, the adapter subscription
     * disposed and the device list cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        lifecycle.removeObserver(lifecycleEventObserver)
        scanDisposable?.dispose()
        viewModel.clearDeviceList()
        // the listener is removed on the manager's scope, after this activity's scope is gone
        YheDeviceManager.scope.launch {
            YheDeviceManager.awaitReady()
            YheDeviceManager.unregisterListener(deviceListener)
        }
    }

    override fun invalidate() {
        viewBinding.epoxyRecycler.requestModelBuild()
    }

    /**
     * Returns early while a loading dialog is visible, so a second call does not replace the
     * message. A dismissed dialog is replaced by a new one.
     */
    fun showLoading(msg: String) {
        if (loadingDialog?.isShowing == true) {
            return
        }
        val contentView = LayoutInflater.from(this)
            .inflate(LoadingDialogR.layout.dialog_loading, null)
        val dialog = LoadingDailog(this, LoadingDialogR.style.MyDialogStyle).apply {
            contentView.findViewById<TextView>(LoadingDialogR.id.tipTextView).text = msg
            setContentView(contentView)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        loadingDialog = dialog
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Below API 26, a task is posted with the notify title and FA0520 message instead of
     * connecting; otherwise Y007ConnectHelper.connect runs in the lifecycle scope.
     */
    fun startConnectY007(macAddress: String, name: String) {
        if (Build.VERSION.SDK_INT < 26) {
            postTaskWithArgs(R.string.notifyTitle, R.string.FA0520)
        } else {
            lifecycleScope.launch {
                Y007ConnectHelper.connect(this@YheDeviceSytaTiaActivity, macAddress, name)
            }
        }
    }

}
