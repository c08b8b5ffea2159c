/*
 * Builds the detail screen for a Y007 watch as an Epoxy list that is drawn from the
 * MineDeviceState of Y007MineDeviceViewModel. onCreate first fills deviceInfo from the route
 * extra. It then seeds the view model with the device info, the serial number and a fixed list of
 * six menu items. After that it connects device-info LiveData, battery LiveData, state LiveData, a
 * database lookup of the dial image, the Bluetooth state flow and a network dial-list request to
 * the view model or to observers. Every state change and every Bluetooth emission calls
 * invalidate(), which reruns createController's builder against the current state.
 */
package com.health.yanhe.mine.ota

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.gartaro.ota.GartaroOtaObserver
import app.gartaro.ota.OtaActivityObserver
import app.gartaro.ota.ViewBackgroundTarget
import app.gartaro.ota.Y007WatchDialObserver
import app.calendar.IndexedClickListener
import app.calendar.SettingsClickListener
import app.epoxy.models.BackgroundProtectItemModel
import app.epoxy.models.GartaroFunctionItemModel
import app.epoxy.models.CommonSpaceBindingModel_ as CommonSpaceBindingModel
import app.epoxy.models.CommonTitleItem18Model
import app.epoxy.models.DeviceDetailTopModel
import app.epoxy.models.DeviceDetailWatchStateItemModel
import app.epoxy.models.DeviceDetailWatchStoreItemModel
import app.epoxy.models.DeviceListItemModel
import app.epoxy.models.FunctionItemModel
import app.helper.NotificationPermissionHelper
import app.util.WatchHelpers
import app.family.ImageUrlCacheKey
import app.zennevik.DialogListeners
import app.mine.callbacks.CancelDeleteListener
import app.mine.state.MineDeviceState
import app.net.ApiClient
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.health.yanhe.base.activity.OTARVBaseActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.device.connect.YheDeviceConnect
import com.dornemex.yanheble.ble.compat.BleCompat
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.ItemType
import com.health.yanhe.mine.ota.viewmodel.Y007MineDeviceViewModel
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.android.tu.loadingdialog.LoadingDailog
import com.health.yanhe.mine.control.MineItem
import logging.Logger3 as Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import ota.MenuClickListener
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import me.jessyan.autosize.utils.AutoSizeUtils
import com.android.tu.loadingdialog.R as LoadingDialogR

/**
 * Callers that navigate to this route must put a YheDeviceInfo under the "deviceInfo" extra,
 * because ARouter.inject copies that extra into deviceInfo.
 */
@Route(path = "/ota/y007")
class Y007GartaroOTAActivity : OTARVBaseActivity() {
    /**
     * Stays null until ARouter.inject runs in onCreate. Every later read uses !!, so the screen
     * needs the "deviceInfo" extra to be present.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    /**
     * Assigned in onCreate before anything uses it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceConnect: YheDeviceConnect

    /**
     * Sets the Y007 title and adds a right-hand "more" image button whose clicks go to a
     * DeviceSession built from this activity.
     */
    override fun onTopBarCreated(topBarLayout: QMUITopBarLayout) {
        getViewBinding().titleBar.setTitle(getString(R.string.device_name_y007))
        topBarLayout.addRightImageButton(R.drawable.icon_more, R.id.family_add_more_id)
            .setOnClickListener(DeviceSession(this))
    }

    /**
     * The Mavericks viewModel() delegate creates the view model lazily on first access and keeps
     * it scoped to this activity.
     */
    val viewModel: Y007MineDeviceViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the deviceInfo reads below. Without it deviceInfo is still null and the
        // first !! throws.
        ARouter.getInstance().inject(this)
        deviceConnect = YheDeviceConnect(this)
        deviceConnect.initLaunchers(permissionLauncher, resultLauncher)
        Logger.tag(logT).log("deviceInfo $deviceInfo")
        // Device info and serial number go in before the items, and the serial number also keys
        // all the device lookups further down.
        viewModel.updateDeviceInfo(deviceInfo!!)
        viewModel.updateSn(deviceInfo!!.sn)
        // createController pulls the GUIDE item out into its own group and needs it to be there.
        // The other five items appear in the list group in this order, and each item's title is
        // used as its Epoxy id, so titles must differ.
        viewModel.updateItems(
            mutableListOf(
                MineItem(
                    ItemType.GUIDE,
                    R.drawable.icon_userguide,
                    getString(R.string.mine_device_guide_title),
                    SettingsClickListener.helpFeedbackClick
                ),
                MineItem(
                    ItemType.SETTINGS,
                    R.drawable.icon_set,
                    getString(R.string.FA0130),
                    CancelDeleteListener
                ),
                MineItem(
                    ItemType.ROM_UPDATE,
                    R.drawable.icon_system_update,
                    getString(R.string.ota_update),
                    DialogListeners.CANCEL
                ),
                MineItem(
                    ItemType.RESET, R.drawable.icon_factoryreset_nor,
                    getString(R.string.FA0265), null
                ),
                MineItem(
                    ItemType.BACKGROUND_PROTECT,
                    R.drawable.icon_bgrunprotection,
                    getString(R.string.mine_device_bgprotect_title),
                    MenuClickListener.SERVICE_WEB
                ),
                MineItem(
                    ItemType.DEVICE_INFO,
                    R.drawable.icon_dialset,
                    getString(R.string.FA0136),
                    IndexedClickListener.emptyClickFirst
                )
            )
        )

        // Passing this as the lifecycle owner means callbacks only arrive while the activity is at
        // least STARTED, and the observer is removed on destroy.
        YheDeviceManager.deviceInfoLiveData(deviceInfo!!.sn).observe(this, OtaActivityObserver(this, 1))
        // Each battery update stores the level in the view model. The onEach block below then
        // rebuilds the list.
        YheDeviceManager.getBatteryLive(deviceInfo!!.sn).observe(this) { viewModel.updateBattery(it.level) }
        // 状态变化时，强制Epoxy重新渲染UI
        viewModel.onEach {
            // invalidate() asks the controller to rebuild its models from the latest state, so
            // every state field used in createController shows up on screen.
            invalidate()
        }


        // 读取表盘数据
        lifecycleScope.launchWhenCreated {
            // Runs in a coroutine that launchWhenCreated suspends below CREATED and cancels on
            // destroy.
            val devicesDao = AppDatabase.devicesDao()
            val deviceWithWatchDailOneToOne =
                devicesDao.findBySn(deviceInfo!!.sn)
            // The current watch face changes only when findBySn returns a row that has a dial with
            // a non-null imgUrl. Otherwise the view model keeps its previous value.
            deviceWithWatchDailOneToOne?.dial?.imgUrl?.let {
                viewModel.updateCurrentWatchFace(it)
            }
        }

        // getStateLiveData can return null, and in that case no state observer is attached.
        val value = YheDeviceStateHelper.getStateLiveData(deviceInfo!!.sn)
        value?.observe(this, GartaroOtaObserver(this, 1))
        startBleSwitchObserver()

        // The dial-list request runs on the IO scheduler, and its result or error is delivered on
        // the main thread to Y007WatchDialObserver.
        ApiClient.getApi()
            .getDialList(deviceInfo!!.sn)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(Y007WatchDialObserver(this))
    }

    // 监听蓝牙开关状态
    private fun startBleSwitchObserver() {
        // collect on a hot flow never returns, so it gets its own coroutine. Each Bluetooth state
        // emission rebuilds the list until the lifecycle scope is cancelled.
        lifecycleScope.launchWhenCreated {
            BleCompat.bleStateFlow.collect {
                invalidate()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 按需打开通知设置页
        if (Y007MineDeviceViewModel.pendingNotificationCheck && NotificationPermissionHelper.isEnabled(this)) {
            NotificationPermissionHelper.markShown(this)
            val postcard = ARouter.getInstance().build("/notification/y007")
            // Forwards the same device under the same "deviceInfo" key that this screen was opened
            // with.
            postcard.withParcelable("deviceInfo", deviceInfo!!).navigation()
        }
        // Cleared on every resume whether or not navigation happened, so a set flag is checked on
        // the next resume only.
        Y007MineDeviceViewModel.pendingNotificationCheck = false
    }

    override fun getLayoutId(): Int = R.string.device_name_y007

    override fun createController(): BaseEpoxyController {
        // The builder runs on each invalidate. In fixed order it adds the top card, the
        // watch-state card, the store card, the help group, a spacer, the function title, three
        // two-entry function rows separated by spacers, one single-entry row, the list title and
        // the list group.
        return buildController(viewModel) { state: MineDeviceState ->
            val topModel = DeviceDetailTopModel()
            topModel.setDefaultTopText()
            topModel.setItem(state.topInfo)
            topModel.setBoundListener(WatchHelpers)
            add(topModel)

            val stateModel = DeviceDetailWatchStateItemModel()
            stateModel.setState()
            stateModel.setItem(state)
            stateModel.setBoundListener(Y007FunctionItemBinder(this@Y007GartaroOTAActivity, 0))
            add(stateModel)

            val storeModel = DeviceDetailWatchStoreItemModel()
            storeModel.setStore()
            storeModel.setItems(state.watchFaceList)
            storeModel.setVisibilityListener(Y007ListItemBinder(this@Y007GartaroOTAActivity, 0))
            add(storeModel)

            val helpGroup = GroupModel_()
            helpGroup.id("g_help")
            helpGroup.layout(R.layout.common_group)
            // firstOrNull followed by !! requires state.items to contain a GUIDE item. An empty or
            // GUIDE-less list throws a NullPointerException here.
            val guideItem = state.items.firstOrNull { it.type == ItemType.GUIDE }
            val guideModel = DeviceListItemModel()
            guideModel.id(guideItem!!.title)
            guideModel.setItem(guideItem)
            guideModel.setConnectState(state.isBound())
            guideModel.setLast(guideItem.isLast)
            guideModel.setClickListener(OtaItemBinder(this@Y007GartaroOTAActivity, 2))
            helpGroup.add(guideModel)
            add(helpGroup)

            val space16 = CommonSpaceBindingModel()
            space16.id("space16")
            // dp2px turns 16 dp into pixels for the screen density, for example 48 px at a density
            // of 3.0. The same 16 dp gap is repeated between the function rows.
            space16.setSpace(AutoSizeUtils.dp2px(this@Y007GartaroOTAActivity, 16f))
            add(space16)

            val functionTitle = CommonTitleItem18Model()
            functionTitle.id("fuctiontitle18")
            functionTitle.setTitle(getString(R.string.FA0248))
            add(functionTitle)

            // Each FunctionItemModel carries two entries, each with a title, a description and an
            // icon, but only one click listener. isBound() supplies the connect state.
            val notifyRemind = FunctionItemModel()
            notifyRemind.id("notify_remind")
            notifyRemind.setConnectState(state.isBound())
            notifyRemind.setFirstTitle(getString(R.string.notification_manager))
            notifyRemind.setFirstDesc(getString(R.string.notification_manager))
            notifyRemind.setFirstIcon(getDrawable(R.drawable.pic_message))
            notifyRemind.setSecondTitle(getString(R.string.FA0004))
            notifyRemind.setSecondDesc(getString(R.string.FA0251))
            notifyRemind.setSecondIcon(getDrawable(R.drawable.pic_healthalert))
            notifyRemind.setClickListener(OtaSwitchBinder(this@Y007GartaroOTAActivity, 2))
            add(notifyRemind)

            val notifySpace = CommonSpaceBindingModel()
            notifySpace.id("notifyspace16")
            notifySpace.setSpace(AutoSizeUtils.dp2px(this@Y007GartaroOTAActivity, 16f))
            add(notifySpace)

            val weatherAlarm = FunctionItemModel()
            weatherAlarm.id("weather_alarm")
            weatherAlarm.setConnectState(state.isBound())
            weatherAlarm.setFirstTitle(getString(R.string.FA0252))
            weatherAlarm.setFirstDesc(getString(R.string.FA0253))
            weatherAlarm.setFirstIcon(getDrawable(R.drawable.pic_weatherpush))
            weatherAlarm.setSecondTitle(getString(R.string.alarm))
            weatherAlarm.setSecondDesc(getString(R.string.FA0255))
            weatherAlarm.setSecondIcon(getDrawable(R.drawable.pic_alarmclock))
            weatherAlarm.setClickListener(OtaDeviceItemBinder(this@Y007GartaroOTAActivity, 2))
            add(weatherAlarm)

            val weatherSpace = CommonSpaceBindingModel()
            weatherSpace.id("weatherspace16")
            weatherSpace.setSpace(AutoSizeUtils.dp2px(this@Y007GartaroOTAActivity, 16f))
            add(weatherSpace)

            val findAuto = FunctionItemModel()
            findAuto.id("find_auto")
            findAuto.setConnectState(state.isBound())
            findAuto.setFirstTitle(getString(R.string.FA0256))
            findAuto.setFirstDesc(getString(R.string.FA0257))
            findAuto.setFirstIcon(getDrawable(R.drawable.pic_findwatch))
            findAuto.setSecondTitle(getString(R.string.FA0260))
            findAuto.setSecondDesc(getString(R.string.FA0261))
            findAuto.setSecondIcon(getDrawable(R.drawable.pic_automaticmonitoring))
            findAuto.setClickListener(OtaSelectionBinder(this@Y007GartaroOTAActivity, 2))
            add(findAuto)

            val findSpace = CommonSpaceBindingModel()
            findSpace.id("findspace16")
            findSpace.setSpace(AutoSizeUtils.dp2px(this@Y007GartaroOTAActivity, 16f))
            add(findSpace)

            // Unlike the rows above, this model holds a single entry.
            val autoTime = GartaroFunctionItemModel()
            autoTime.id("auto_time")
            autoTime.setConnectState(state.isBound())
            autoTime.setTitle(getString(R.string.FA0577))
            autoTime.setDesc(getString(R.string.FA0578))
            autoTime.setIcon(getDrawable(R.drawable.pic_sporthealth))
            autoTime.setClickListener(Y007FunctionItemBinder(this@Y007GartaroOTAActivity, 1))
            add(autoTime)

            val listTitle = CommonTitleItem18Model()
            listTitle.id("title18")
            listTitle.setTitle(getString(R.string.FA0264))
            add(listTitle)

            val listGroup = GroupModel_()
            listGroup.id("g_list")
            listGroup.layout(R.layout.common_group_no_top)
            // GUIDE is left out here because it is already drawn in helpGroup. BACKGROUND_PROTECT
            // items get their own model with no connect state or click listener, and every other
            // item gets a DeviceListItemModel that shares one Y007ListItemBinder.
            state.items.filter { it.type != ItemType.GUIDE }.forEach { item ->
                when (item.type) {
                    ItemType.BACKGROUND_PROTECT -> {
                        val protectModel = BackgroundProtectItemModel()
                        protectModel.id(item.title)
                        protectModel.setItem(item)
                        protectModel.setLast(item.isLast)
                        listGroup.add(protectModel)
                    }

                    else -> {
                        val listModel = DeviceListItemModel()
                        listModel.id(item.title)
                        listModel.setItem(item)
                        listModel.setConnectState(state.isBound())
                        listModel.setLast(item.isLast)
                        listModel.setClickListener(Y007ListItemBinder(this@Y007GartaroOTAActivity, 1))
                        listGroup.add(listModel)
                    }
                }
            }
            add(listGroup)


        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Holds only the most recently created dialog, and dismissDialog acts on that one.
     */
    @JvmField
    var loadingDialog: LoadingDailog? = null

    // 打开加载对话框
    fun showLoadingDialog(message: String) {
        // The message is written into the layout's tipTextView. Back presses and outside touches
        // cannot close the dialog, so in this class only dismissDialog closes it.
        val loadingView = LayoutInflater.from(this).inflate(LoadingDialogR.layout.dialog_loading, null)
        loadingDialog = LoadingDailog(this, LoadingDialogR.style.MyDialogStyle).apply {
            val tipTextView = loadingView.findViewById<TextView>(LoadingDialogR.id.tipTextView)
            tipTextView.text = message
            setContentView(loadingView)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        loadingDialog?.show()
    }

    // 关闭加载对话框
    fun dismissDialog() {
        // The safe call and the isShowing check make this a no-op when no dialog was created or it
        // is already closed.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when this activity is a registered subscriber. It then closes any open
        // loading dialog so no dialog window outlives the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        dismissDialog()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }


    companion object {
        @JvmField
        val ZERO_FLAG = 0

        @JvmStatic
        fun loadImageInto(instance: Y007GartaroOTAActivity, context: Context, url: String, it: View) {
            // Glide ties the request to the given context's lifecycle and loads the URL wrapped in
            // ImageUrlCacheKey. It rounds the corners by 12 dp converted to pixels and hands the
            // result to ViewBackgroundTarget around the view.
            Glide.with(context)
                .load(ImageUrlCacheKey(url))
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            AutoSizeUtils.dp2px(
                                context, 12f
                            )
                        )
                    )
                )
                .into(ViewBackgroundTarget(it))
        }

    }

    @JvmField
    val step = 1

    // 定义一个原子类型的计数器
    @JvmField
    var counter = AtomicInteger(0)

}
