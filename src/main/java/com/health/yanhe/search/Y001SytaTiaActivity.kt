/*
 * Lists watches found by a Bluetooth scan and sends a tapped entry either to a pairing screen or
 * to a toast. Scan results reach deviceEventListener, which passes them to
 * YheSearchBleViewModel.updateList. Each change in the view-model's state rebuilds the Epoxy rows
 * from state.deviceList. Scanning starts only after the connect-guide sheet and the protocol
 * check. It restarts on refresh, on retry, when GPS is enabled, or on return from the pairing
 * screen. Bluetooth adapter changes clear the list, and onDestroy releases the adapter
 * subscription, the lifecycle observer and the device listener.
 */
package com.health.yanhe.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.App
import scan.BleScanDevice
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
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
import connect.ConnectHelperStore
import app.callbacks2.showBottomSheetWithDialog
import app.callbacks2.showToast
import app.sytatia.BleAdapterStateConsumer
import app.sytatia.HideSearchProgressTask
import app.sytatia.HideSytaTiaProgressTask
import app.sytatia.HideY001ViewTask
import app.sytatia.SearchActivityClickListener
import app.thread.MainThreadHelper
import app.zalranix.DeviceInfoProvider
import app.epoxy.models.SearchDeviceItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.newbase.controller.BaseEpoxyController
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import ota.MenuClickListener
import app.sytatia.HideY001ProgressTask
import app.sytatia.SearchBleState
import app.sytatia.UpdateSearchStateTask
import app.sytatia.Y001LifecycleObserver
import app.callbacks2.ToastRunnable
import utils.MMKVUtils
import app.helper.ViewUtils
import titlebar.TitleBarHelper2
import click.bindClick
import java.util.concurrent.TimeUnit

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/search/y001")
class Y001SytaTiaActivity : BaseActivity(R.layout.activity_devices_search), MavericksView {

    /**
     * Gives "yhe_Y001SytaTiaActivity" and is used for the connect logs, while the companion tag is
     * used for state-view error logs.
     */
    val logTag = "yhe_" + Y001SytaTiaActivity::class.java.simpleName

    companion object {
        val tag = "yhe_SytaTiaActivity"
    }

    /**
     * Built on first access in onCreate, where it is added to the lifecycle; onDestroy removes the
     * same instance.
     */
    val lifecycleEventObserver by lazy {
        Y001LifecycleObserver(this)
    }

    /**
     * Mavericks view-model whose state.deviceList feeds the list rows; onEach and invalidate both
     * rebuild the rows when it changes.
     */
    private val viewModel: YheSearchBleViewModel by viewModel()

    /**
     * Null until onCreate, and startScan tests sytaTiaCheck() == true, so a null value skips the
     * scan rather than throwing.
     */
    private var deviceConnect: YheDeviceConnect? = null

    val viewBinding by viewBinding(ActivityDevicesSearchBinding::bind)

    /**
     * Adds a back button that finishes the activity and sets the Bluetooth title in the shared
     * title style.
     */
    override fun onContentReady() {
        viewBinding.titleBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        )
            .setOnClickListener { finish() }
        viewBinding.titleBar.setTitle(R.string.bluetooth)
        TitleBarHelper2.instance.applyStyle(viewBinding.titleBar.titleView)
    }

    /**
     * Kept only so that onDestroy can dispose the adapter-state subscription.
     */
    private var bleSubscription: Disposable? = null

    /**
     * The update dialog appears only when the flag is unset and splashCount is above the stored
     * protocol version. For example, splashCount 3 with stored 2 shows the dialog, while stored 3
     * scans at once. The flag is set on every path, so later calls scan straight away for as long
     * as it stays set.
     */
    fun checkProtocolAndScan() {
        if (!SplashActivity.privacyDialogShown) {
            if (SplashActivity.splashCount > MMKVUtils.decodeInt(MMKVUtils.KEY_PROTOCOL_VERSION)
                    .toInt()
            ) {
                val dialog = WebViewUpdateAlertDialog(this)
                dialog.build()
                // The dialog's own buttons carry the refuse / agree texts; agreeing stores the
                // protocol version, then scans.
                dialog.setDisagreeClickListener(MenuClickListener.PRIVACY_WEB)
                dialog.setAgreeClickListener(SearchActivityClickListener(this, 0))
                dialog.show()
            } else {
                startScan()
            }
        } else {
            startScan()
        }
        SplashActivity.privacyDialogShown = true
    }

    /**
     * 1001 is the request code used when opening the pairing page below, so returning from it
     * restarts the scan whatever the resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            Logger3.tag("yhe_scan").log("from pair")
            startScan()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(lifecycleEventObserver)

        // Must be created and given its launchers before startScan runs, since the Bluetooth and
        // GPS checks go through it.
        deviceConnect = YheDeviceConnect(this)
        deviceConnect?.initLaunchers(bleLauncher, gpsLauncher)

        // Builds one row per entry in state.deviceList, keyed by MAC so that Epoxy can diff the
        // rows between rebuilds.
        viewBinding.recyclerView.let { epoxyRecyclerView ->
            val controller = BaseEpoxyController { withState(viewModel) { state ->
                state.deviceList.forEach {
                    add(
                        SearchDeviceItemModel().also { row -> row
                            .key(it.bleDevice.macAddress)
                            .mac(it.bleDevice.macAddress)
                            .deviceName(it.bleDevice.name.orEmpty())
                            .scanResult(it.scanRecord)
                            .setOnBindListener(OnModelBoundListener<SearchDeviceItemModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ -> holder.dataBinding.root.bindClick {
                                // Runs in lifecycleScope, so a click still waiting for the manager
                                // is cancelled with the activity.
                                lifecycleScope.launch {
                                    YheDeviceManager.awaitReady()
                                        MainThreadHelper.post(HideSytaTiaProgressTask(this@Y001SytaTiaActivity, 0)::run)
                                    // A device with no name gives an empty serial, which is still
                                    // passed to getHelper.
                                    val sn = if (!model.deviceName.isNullOrEmpty()) {
                                        YheDeviceManager.getSnByName(model.deviceName)
                                    } else {
                                        ""
                                    }
                                    val helper = ConnectHelperStore.getHelper(sn)
                                    // it is the scanned entry behind this row. first is the state
                                    // code matched below, and second is passed on as needBind.
                                    val pair = helper.preCheck(false, it)
                                    Logger3.tag(logTag).log("y001 pre check state ${pair.first} clode ${pair.second}")
                                    val info = WatchInfo(sn, model.deviceName, model.mac, ByteArray(0))
                                    // Parcelable handed to the pairing page; it carries the
                                    // current user id along with the watch name, MAC and serial.
                                    val deviceInfo = YheDeviceInfo(
                                        name = info.name,
                                        mac = info.mac,
                                        sn = info.sn,
                                        uuid = info.uuidKey.decodeToString(),
                                        userId = DeviceInfoProvider.userId()
                                    )
                                    Logger3.tag(logTag).log("start connect y001 watchInfo $info")
                                    // -1: connect failure, 1/2: already bound, 0/3/4: open pairing page
                                    when (pair.first) {
                                        -1 -> R.string.home_bluetooth_failure.showToast()
                                        // While another connection is in progress, a toast is
                                        // shown and no page opens. Otherwise the pairing page
                                        // opens with request code 1001, so onActivityResult
                                        // rescans on return.
                                        0, 3 -> {
                                            if (BleDeviceConnectManger.isConnecting()) {
                                                ToastRunnable(R.string.FA0358, 1).run()
                                            } else {
                                                ARouter.getInstance().build("/search/y007pair")
                                                    .withParcelable("deviceInfo", deviceInfo)
                                                    .withBoolean("needBind", pair.second)
                                                    .navigation(this@Y001SytaTiaActivity, 1001)
                                            }
                                        }
                                        1 -> R.string.has_been_binded.showToast()
                                        2 -> R.string.watch_have_binded_alert.showToast()
                                        // Same as codes 0 and 3, except that the pairing page also
                                        // receives check55004Bind set to false.
                                        4 -> {
                                            if (BleDeviceConnectManger.isConnecting()) {
                                                ToastRunnable(R.string.FA0358, 1).run()
                                            } else {
                                                ARouter.getInstance().build("/search/y007pair")
                                                    .withParcelable("deviceInfo", deviceInfo)
                                                    .withBoolean("needBind", pair.second)
                                                    .withBoolean("check55004Bind", false)
                                                    .navigation(this@Y001SytaTiaActivity, 1001)
                                            }
                                        }
                                    }
                                }
                            } }) }
                    )
                }
            } }
            // Rows with a repeated key, such as the same MAC listed twice, are filtered out
            // instead of being shown twice.
            controller.setFilterDuplicates(true)
            controller.setDebugLoggingEnabled(false)
            epoxyRecyclerView.setController(controller)
        }

        // Subscribes only to Y001 scan events; deviceEventListener forwards their devices to the
        // view-model.
        YheDeviceManager.registerListener(deviceEventListener, DeviceEventType.TYPE_DEVICE_SCAN_Y001)

        // Runs on every state change because no property is selected, giving the same rebuild as
        // invalidate.
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }

        // Opens the in-app web view with an empty title and lets the page supply its own title.
        viewBinding.tvResetTip.bindClick {
            ARouter.getInstance().build("/web/webview")
                .withString("EXTRA_TITLE", String())
                .withString("EXTRA_URL", manualUrl("55006"))
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(this)
        }

        // Clears first so that devices from the previous scan are not shown again, then rescans
        // and shows loading.
        viewBinding.btnRefresh.bindClick {
            viewModel.clearDeviceList()
            startScan()
            viewBinding.state.showLoading()
        }

        // Loading shows from the start, even while the guide sheet or protocol dialog is still
        // waiting for the user.
        viewBinding.state.showLoading()

        // distinctUntilChanged drops repeated adapter states, and debounce keeps only the last
        // state of a burst. For example, off then on within 200 ms delivers only "on". Each
        // delivered state hides the search progress and clears the list, and errors go to
        // BleAdapterStateConsumer.ERROR_INSTANCE.
        bleSubscription = RxBleAdapterStateObservable(this)
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribe({
                lifecycleScope.launch {
                    YheDeviceManager.awaitReady()
                        MainThreadHelper.post(HideSearchProgressTask(this@Y001SytaTiaActivity, 0)::run)
                    viewModel.clearDeviceList()
                }
            }, BleAdapterStateConsumer.ERROR_INSTANCE)

        // The guide is marked as shown before the user taps anything. If the sheet is dismissed
        // without Add, no scan starts until refresh or retry.
        val isGuideShow = MMKVUtils.decodeConnectGuideBoolean("")

        if (isGuideShow) {
            checkProtocolAndScan()
        } else {
            MMKVUtils.saveConnectGuideShown()
            val view = LayoutInflater.from(this).inflate(R.layout.device_connect_guide_bottom_sheet, null)
            showBottomSheetWithDialog(view) { v, dialog ->
                val addBtn = v.findViewById<QMUIRoundButton>(R.id.btn_add)
                addBtn.bindClick {
                    dialog.dismiss()
                    checkProtocolAndScan()
                }
            }
        }

        // Tapping btn_retry triggers onRefresh below. onError copies the message into tv_msg, and
        // a null message leaves that text null.
        viewBinding.state.retryIds = intArrayOf(R.id.btn_retry)
        viewBinding.state.onError { msg ->
            findViewById<TextView>(R.id.tv_msg).text = msg?.toString()
            Logger3.tag(Y001SytaTiaActivity.tag).log("error = $msg")
        }
        // Retry from the error state restarts the scan and shows loading again.
        viewBinding.state.onRefresh {
            startScan()
            this.showLoading()
        }

        // Widens the refresh button's touch area by 3 dp, converted to pixels for the current
        // screen.
        ViewUtils.expandTouchArea(viewBinding.btnRefresh, AutoSizeUtils.dp2px(App.context, 3f))
    }

    /**
     * lifecycleScope is cancelled on destroy, so removing the listener is launched in the
     * manager's own scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleEventObserver)
        bleSubscription?.dispose()
        viewModel.clearDeviceList()
        YheDeviceManager.scope.launch {
            YheDeviceManager.unregisterListener(deviceEventListener)
        }
    }

    /**
     * Only when sytaTiaCheck returns true does it update the search state and run scanLoop; on
     * false or null, only the Y001 view is hidden.
     */
    fun startScan() {
        // Suspends while the lifecycle is below CREATED. coroutineScope waits for scanLoop to
        // finish before the block ends.
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.awaitReady()
                MainThreadHelper.post(HideY001ViewTask(this@Y001SytaTiaActivity)::run)
            if (deviceConnect?.sytaTiaCheck() == true) {
                MainThreadHelper.post(UpdateSearchStateTask(this@Y001SytaTiaActivity, 0)::run)
                coroutineScope {
                    viewModel.scanLoop(this@Y001SytaTiaActivity, DeviceEventType.TYPE_DEVICE_SCAN_Y001)
                }
            }
        }
    }

    /**
     * Mavericks calls this on state changes; it requests the same Epoxy rebuild as onEach.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    /**
     * Acts only on Y001 scan events that carry a non-null arg, which is cast to BleScanDevice;
     * other event types are ignored.
     */
    private val deviceEventListener =
        object : YheDeviceManager.DeviceEventListener {
            override fun onDeviceEvent(type: DeviceEventType, arg: Any?) {
                when (type) {
                    DeviceEventType.TYPE_DEVICE_SCAN_Y001 -> {
                        arg ?: return
                        viewModel.updateList(arg  as BleScanDevice)
                    }
                    else -> {

                    }
                }
            }
        }

    /**
     * Hides the progress and shows the please-enable-Bluetooth error; its retry button then leads
     * back to startScan.
     */
    override fun logBleDisable() {
        super.logBleDisable()
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.awaitReady()
                MainThreadHelper.post(HideY001ProgressTask(this@Y001SytaTiaActivity)::run)
            viewBinding.state.showError(getString(R.string.please_open_blue))
        }
    }

    /**
     * Shows the GPS error after the manager is ready, without posting a hide-progress task first.
     */
    override fun logGpsDisable() {
        super.logGpsDisable()
        lifecycleScope.launchWhenCreated {
            YheDeviceManager.awaitReady()
            viewBinding.state.showError(getString(R.string.gps_disable))
        }
    }

    /**
     * Once GPS is enabled again, the scan restarts at once.
     */
    override fun logGpsEnable() {
        super.logGpsEnable()
        startScan()
    }

}
