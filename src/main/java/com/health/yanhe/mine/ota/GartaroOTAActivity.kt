/*
 * Drives a device detail and firmware-update screen for one watch, identified by the deviceInfo
 * extra that ARouter injects in onCreate. onCreate registers listeners with DeviceManager, creates
 * the DFU presenter, seeds the view model with the serial number, device info and menu items, and
 * wires LiveData, Rx and flow sources. Each view model change calls invalidate, so the Epoxy
 * controller rebuilds the list in buildController. The presenter reports transfer events through
 * the OtaCallbacks and GartaroOtaView methods, which toggle the keep-screen-on flag and forward to
 * the BandOtaHelper held in otaView. onDestroy removes the listeners, clears the shared state
 * entry and releases the presenter.
 */
package com.health.yanhe.mine.ota

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import applog.Logger
import blecallback.DialogCallback
import bledevice.DeviceManager
import bleevent.DialogEvent
import app.calendar.IndexedClickListener
import app.calendar.SettingsClickListener
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.ItemType
import com.health.yanhe.mine.mvp.MVPBaseActivityy001OTA
import com.health.yanhe.mine.ota.viewmodel.Y001MineDeviceViewModel
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildOTARVBaseController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.dornemex.yanheble.ble.BleFlowHub
import app.gartaro.ota.BaseDfuPresenter
import app.gartaro.ota.GartaroOtaPresenter
import dfu.DialImageTarget
import dfu.OtaCallbacks
import dfu.Y001AboutObserver
import dfu.Y001MineConnectionObserver
import dfu.Y001WatchDialObserver
import dfu.Y001WatchDialObserver2
import dialog.LoadingDialog
import zennevik.ZenneVikHelper
import app.util.MiscHelpers
import app.util.WatchHelpers
import imageload.ImageUrlModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import mineitem.MineItem
import app.epoxy.models.GartaroFunctionItemModel
import app.epoxy.models.CommonTitleItem18Model
import app.epoxy.models.DeviceDetailTopModel
import app.epoxy.models.DeviceDetailWatchStateItemModel
import app.epoxy.models.DeviceDetailWatchStoreItemModel
import app.epoxy.models.DeviceListItemModel
import app.epoxy.models.FunctionItemModel
import models.OtaItemModel
import mvpbase.BasePresenter
import app.net.ApiClient
import ota.BandOtaHelper
import app.gartaro.ota.GartaroOtaView
import ota.MenuClickListener
import app.helper.NotificationPermissionHelper
import app.sync.VersionReadTask
import util.StringUtils

@Route(path = "/ota/y001")
class GartaroOTAActivity : MVPBaseActivityy001OTA(), OtaCallbacks, GartaroOtaView {

    /**
     * Closed through dismissDialog when dialogListener receives an event or a confirm; while it is
     * null those calls do nothing.
     */
    var loadingDialog: LoadingDialog? = null

    companion object {
        const val NO_FLAG: Int = 0x00

        @JvmStatic
        fun loadDialImage(activity: GartaroOTAActivity, context: Context, url: String, view: View) {
            // The image is cropped with corners rounded by 12 dp, converted to pixels for the
            // given context, and delivered to view through DialImageTarget.
            Glide.with(context).load(ImageUrlModel(url))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AutoSizeUtils.dp2px(context, 12f))))
                .into(DialImageTarget(view))
        }
    }

    override fun setUpgradeProgress(progress: Int) {
        // Does nothing until setOtaView has supplied the helper, because of the safe call.
        otaView?.setProgress(progress)
    }

    override fun onConnected() {
        otaView?.hideLoading()
        // The flag added in startUpdate is cleared here and also in onDisconnected, showError,
        // onFinish, onRetry, onUpdateComplete and onUpdateStopped, so the display may sleep again
        // once a transfer is no longer running.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDisconnected() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        otaView?.onDisconnected()
    }

    override fun showError(version: String) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Only clears the flag and hides the loading view.
        otaView?.hideLoading()
    }

    override fun startUpdate() {
        // The screen is kept on for the whole transfer. The cast expects the presenter built in
        // createPresenter to be a BaseDfuPresenter, and it throws if presenter is null or of
        // another type.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (presenter!! as BaseDfuPresenter).startUpdate()
    }

    override fun onFinish() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        otaView?.confirmExit()
    }

    override fun onRetry() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        otaView?.retry()
    }

    override fun onUpdateComplete() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        otaView?.hideLoading()
        // Completion can arrive after the activity is gone, and this check keeps the Bluetooth
        // dialog off a destroyed window.
        if(isDestroyed){
            return
        }
        otaView?.showBluetoothOffDialog()
    }

    override fun onUpdateStopped() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun showDialog() {
    }

    /**
     * ARouter fills this from the deviceInfo extra in onCreate. Many later steps dereference it
     * with !!, so opening the screen without that extra throws.
     */
    @Autowired(name = "deviceInfo")
    @kotlin.jvm.JvmField
    var deviceInfo: YheDeviceInfo? = null
    // The setter is named apart on the JVM from setOtaView below, which takes the helper.
    @set:JvmName("putOtaView")
    var otaView: BandOtaHelper? = null
    /**
     * Created in onCreate and handed the permission and activity-result launchers.
     */
    var deviceConnect: YheDeviceConnect? = null

    /**
     * Its state is the single input to buildController.
     */
    val viewModel: Y001MineDeviceViewModel by viewModel()
    /**
     * Registered with DeviceManager in onCreate and removed in onDestroy.
     */
    val stateListener = GartaroOtaStateListener()

    override fun onDestroy() {
        super.onDestroy()
        // Marks this serial number false in the shared state map.
        YheDeviceStateHelper.deviceStateMap[deviceInfo!!.sn] = false
        // Both listeners added in onCreate are removed so that DeviceManager stops calling into
        // this destroyed activity. After that the presenter is released and the helper's download
        // is cancelled.
        DeviceManager.instance.removeListener(stateListener)
        DeviceManager.instance.removeListener(dialogListener)
        (presenter!! as BaseDfuPresenter).release()
        otaView?.cancelDownload()
    }

    override fun onBackPressed() {
        // Read on each Back press, so the choice follows the presenter's current state.
        val state = (presenter!! as BaseDfuPresenter).state
        if (state == 1001) {
            // 状态为 1001 时回到桌面，而不是关闭页面
            val backHome = Intent(Intent.ACTION_MAIN)
            // Assigning flags replaces any earlier flags, and NEW_TASK lets the launcher activity
            // start from this context.
            backHome.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            backHome.addCategory(Intent.CATEGORY_HOME)
            startActivity(backHome)
        } else {
            super.onBackPressed()
        }
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun getLayoutId(): Int {
        return R.string.device_name_y001
    }

    override fun createPresenter(): BasePresenter {
        // Each BaseDfuPresenter cast in this class depends on the object returned here.
        return GartaroOtaPresenter()
    }

    override fun onTopBarCreated(layout: QMUITopBarLayout) {
        viewBinding.titleView.setTitle(getString(R.string.device_name_y001))
        //更多工具
        layout.addRightImageButton(R.drawable.icon_more, R.id.family_add_more_id).setOnClickListener {
            this@GartaroOTAActivity.let { create ->
                val list = listOf(
                    MenuItemData(getString(R.string.mine_device_guide_title), MenuClickListener.HELP_FEEDBACK),
                    MenuItemData(getString(R.string.QA0314), MenuClickListener.UPGRADE_BLE)
                )
                // Stored in the shared static field before the menu is built. A null deviceInfo or
                // id stores an empty string.
                MenuClickListener.yheDeviceId = deviceInfo?.id.orEmpty()
                MenuUtils.toTopBarMenusNew(
                    create, list
                ).tip().let { tip ->
                    tip.setOnlyList(list, MenuAdapter.MenuType.TAB)
                    tip.setMenuClickListener(null, DeviceId.Y001)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the first use of deviceInfo below.
        ARouter.getInstance().inject(this)
        Logger.tag(logTag()).d("deviceInfo $deviceInfo")
        deviceConnect = YheDeviceConnect(this)
        deviceConnect?.initLaunchers(permissionLauncher, resultLauncher)
        val manager = DeviceManager.instance
        manager.addListener(stateListener)
        // Both listeners stay registered until onDestroy.
        manager.addListener(dialogListener)
        (presenter!! as BaseDfuPresenter).create()
        viewModel.updateSn(deviceInfo!!.sn)
        viewModel.updateDeviceInfo(deviceInfo!!)
        // Seeds the scan state with the flow's current value, and initBleStateObserver keeps it
        // updated afterwards.
        viewModel.updateBleScanState(BleFlowHub.scanning.value)
        // Four items in display order: ROM update, guide, background protection and device info.
        // buildController moves the GUIDE entry into its own group and lists the other three,
        // using OtaItemModel for ROM_UPDATE.
        viewModel.updateItems(
            ArrayList<MineItem>().apply {
                add(
                    MineItem(
                        ItemType.ROM_UPDATE, R.drawable.icon_system_update, getString(R.string.ota_update),
                        ZenneVikHelper
                    )
                )
                add(
                    MineItem(
                        ItemType.GUIDE,
                        R.drawable.icon_userguide,
                        getString(R.string.mine_device_guide_title),
                        MenuClickListener.HELP_FEEDBACK
                    )
                )
                add(
                    MineItem(
                        ItemType.BACKGROUND_PROTECT,
                        R.drawable.icon_bgrunprotection,
                        getString(R.string.mine_device_bgprotect_title),
                        IndexedClickListener.webViewClick
                    )
                )
                add(
                    MineItem(
                        ItemType.DEVICE_INFO,
                        R.drawable.icon_dialset,
                        getString(R.string.FA0136),
                        SettingsClickListener.returnClick
                    )
                )
            }
        )
        onEach(viewModel) {
            // Any view model state change re-runs invalidate, which rebuilds the Epoxy models from
            // buildController.
            invalidate()
        }
        // Both observers are bound to this activity's lifecycle and stop with it.
        YheDeviceManager.getDeviceInfoLiveData(deviceInfo!!.sn).observe(this, Y001AboutObserver(this))
        YheDeviceStateHelper.getStateLiveData(deviceInfo!!.sn)?.observe(this, Y001MineConnectionObserver(this))
        // Falls back to an empty URL when no current dial is recorded.
        viewModel.updateTopUrl(deviceInfo!!.currentDial?.imgUrl ?: "")
        // The dial list request runs on the IO scheduler, and its result is delivered on the main
        // thread to Y001WatchDialObserver2.
        ApiClient.getApi().getDialList(deviceInfo!!.sn).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Y001WatchDialObserver2(this))

        // Only when the stored info says connected does the screen start a connect here and a
        // version read below.
        if (deviceInfo!!.connected) {
            YheDeviceManager.connectDevice(this, deviceInfo!!)
        }
        lifecycleScope.launchWhenCreated {
            // If the Room row for this serial holds a current dial image, it goes to the view
            // model. A missing row or any null field along the chain leaves the state unchanged.
            AppDatabase.devicesDao().findBySn(deviceInfo!!.sn)?.currentDial?.imgUrl?.let {
                viewModel.updateCurrentWatchFace(it)
            }
        }
        YheDeviceManager.getConnectStateLiveData(deviceInfo!!.sn)
            .observe(this, Y001WatchDialObserver(this))

        if (deviceInfo!!.connected) {
            VersionReadTask().execute()
        }
        viewModel.updateSn(deviceInfo!!.sn)

        initBleStateObserver()
    }

    private fun initBleStateObserver() {
        // Pushes each scanning value into the view model for as long as the lifecycle scope lives.
        // launchWhenCreated suspends collection while the activity is below CREATED.
        lifecycleScope.launchWhenCreated {
            BleFlowHub.scanning.collect {
                viewModel.updateBleScanState(it)
            }
        }
    }

    /**
     * Only onEvent and onConfirm act, and both close the loading dialog; the other callbacks have
     * empty bodies.
     */
    val dialogListener = object : DialogCallback {
        override fun onEvent(event: DialogEvent) {
            dismissDialog()
        }

        override fun onShow() {
        }

        override fun onCancel() {
        }

        override fun onConfirm() {
            dismissDialog()
        }

        override fun onDismiss() {
        }

        override fun onProgress(current: Int, total: Int) {
        }
    }

    fun dismissDialog(){
        // Does nothing when the dialog is null or not showing.
        loadingDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // scanActive is a shared static flag. When it is set and the notification permission still
        // needs asking, the permission is requested and the notification screen opens for this
        // device.
        if (Y001MineDeviceViewModel.scanActive) {
            if (NotificationPermissionHelper.shouldRequest(this)) {
                NotificationPermissionHelper.requestPermission(this)
                val card = ARouter.getInstance().build("/notification/y001")
                card.withParcelable("deviceInfo", deviceInfo!!)
                card.navigation()
            }
        }
        // Reset on each resume, so the prompt runs at most once per time the flag is set.
        Y001MineDeviceViewModel.scanActive = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun buildController(): BaseEpoxyController {
        val guide = ItemType.GUIDE
        // Rebuilds the list from the current state in a fixed order: top card, watch state, watch
        // store, a help group holding the GUIDE item, a spacer, the function section with
        // notification/alarm and time sync, then the device list group.
        return buildOTARVBaseController(this, viewModel) { state ->
            add(DeviceDetailTopModel().apply {
                setDefaultTopText()
                setItem(state.topInfo)
                setBoundListener(WatchHelpers)
            })

            add(DeviceDetailWatchStateItemModel().apply {
                setState()
                setItem(state)
                setBoundListener(OtaSelectionBinder(this@GartaroOTAActivity))
            })

            // watch store
            add(
                DeviceDetailWatchStoreItemModel().apply {
                    setStore()
                    setItems(state.watchFaceList)
                    setVisibilityListener(OtaWatchStoreBinder(this@GartaroOTAActivity))
                }
            )
            add(MiscHelpers.createLabelModel("g_help", R.layout.common_group)
                .apply {
                    // state.items must contain a GUIDE entry, as the list set in onCreate does.
                    // Without one, the !! on item throws.
                    val item = state.items.firstOrNull {
                        it.type == guide
                    }
                    add(
                        DeviceListItemModel().apply {
                            id(item!!.id)
                            setItem(item)
                            setBound(state.isBound())
                            setClickListener(DeviceItemClickListener(this@GartaroOTAActivity))
                        }
                    )
                }
            )
            add(
                StringUtils.createSpace("space16").apply {
                    // 16 dp converted to pixels for this screen.
                    setSpace(AutoSizeUtils.dp2px(this@GartaroOTAActivity,16f))
                }
            )

            // 功能列表
            add(
                CommonTitleItem18Model().apply {
                    id("fuctiontitle18")
                    setTitle(getString(R.string.FA0248))
                }
            )
            add(
                GartaroFunctionItemModel().apply {
                    // The row's checked state follows whether the device is bound.
                    id("notify_alarm").checked(state.isBound())
                    setTitle(getString(R.string.notification_manager))
                    setDescription(getString(R.string.notification_manager))
                    setIcon(getDrawable(R.drawable.pic_message))

                    setActionTitle(getString(R.string.alarm))
                    setActionDescription(getString(R.string.FA0255))
                    setActionIcon(getDrawable(R.drawable.pic_alarmclock))
                    setClickListener(AlarmClickListener(this@GartaroOTAActivity))
                }
            )
            add(
                StringUtils.createSpace("spacefuntion16").apply {
                    setSpace(AutoSizeUtils.dp2px(this@GartaroOTAActivity,16f))
                }
            )
            add(
                FunctionItemModel().apply {
                    id("newtime").checked(state.isBound())
                    setTitle(getString(R.string.synchronize_phone_time))
                    setDescription(getString(R.string.FA0266))
                    setIcon(getDrawable(R.drawable.pic_syntime))
                    setClickListener(SyncTimeClickListener(this@GartaroOTAActivity))
                }
            )
            add(
                CommonTitleItem18Model().apply {
                    id("title18")
                    setTitle(getString(R.string.FA0264))
                }
            )

            //我的设备列表
            add(MiscHelpers.createLabelModel("g_list", R.layout.common_group_no_top)
                .apply {
                    // The GUIDE item already sits in the help group above, so it is filtered out
                    // here. With the items from onCreate, this leaves ROM update, background
                    // protection and device info.
                    state.items.filter {
                        it.type != guide
                    }.forEach {
                        when(it.type) {
                            // The ROM update row uses OtaItemModel without bound state or a click
                            // listener. Every other item gets a device row wired to
                            // OtaDeviceItemBinder.
                            ItemType.ROM_UPDATE -> {
                                add(
                                    OtaItemModel().apply {
                                        id(it.id)
                                        setItem(it)
                                        setTitle(it.title)
                                    }
                                )
                            }
                            else -> {
                                add(
                                    DeviceListItemModel().apply {
                                        // Item ids double as Epoxy model ids, so they must be
                                        // unique within the group.
                                        id(it.id)
                                        setItem(it)
                                        setBound(state.isBound())
                                        setTitle(it.title)
                                        setClickListener(OtaDeviceItemBinder(this@GartaroOTAActivity))
                                    }
                                )
                            }
                        }

                    }

                }
            )
        }
    }

    override fun onRefresh() {
        (presenter as BaseDfuPresenter?)?.toReadyDfu()
    }

    override fun onDownloadStart() {
        (presenter as BaseDfuPresenter?)?.stopTransfer()
    }

    override fun setOtaView(otaView: BandOtaHelper) {
        // Stores the helper that the status callbacks forward to through their safe calls.
        this.otaView = otaView
    }

}
