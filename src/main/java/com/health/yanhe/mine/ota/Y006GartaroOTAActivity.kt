/*
 * Shows the Y006 band's page from one Mavericks state. onCreate first fills deviceInfo through
 * ARouter and seeds the view model with it. It then starts a config query to the band and reloads
 * the stored row for the band. It also observes the band's state, dial list and battery, and asks
 * the server for its dials; each result updates the view model. Every state change calls
 * invalidate, so createController rebuilds the whole Epoxy list from the latest MineDeviceState.
 * The title bar's menu, the store row and the guide row hand their taps to the action classes at
 * the end of the file.
 */
package com.health.yanhe.mine.ota

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.launch
import com.dornemex.yanheble.ble.y006ble.bean.DeviceConfig
import com.dornemex.yanheble.ble.y006ble.task.GetDeviceConfigTask
import core.TaskBase
import androidx.lifecycle.lifecycleScope
import app.epoxy.models.CommonSpaceBindingModel_ as CommonSpaceBindingModel
import app.epoxy.models.CommonTitleItem18Model
import app.epoxy.models.DeviceDetailTopModel
import app.epoxy.models.DeviceDetailWatchStateItemModel
import app.epoxy.models.DeviceDetailWatchStoreItemModel
import app.epoxy.models.DeviceListItemModel
import app.family.ImageUrlCacheKey
import app.gartaro.ota.GartaroOtaObserver
import app.gartaro.ota.OtaActivityObserver
import app.gartaro.ota.ViewBackgroundTarget
import app.gartaro.ota.Y006WatchDialObserver
import app.mine.state.MineDeviceState
import app.net.ApiClient
import app.util.WatchHelpers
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
import com.health.yanhe.device.ota.Y006OTAHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.ItemType
import com.health.yanhe.mine.ota.viewmodel.Y006MineDeviceViewModel
import com.health.yanhe.mine.store.DialManagerActivity
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import ota.MenuClickListener

/**
 * The Y006 band's page ("/ota/y006", opened by the device tab's upgrade button with the band under "deviceInfo"),
 * written from its callers: the band's state, the first store dials for its model, the guide and the rows of
 * Y006MineDeviceViewModel.buildItems (system update, font, background protection, device information); the
 * title bar's menu unbinds the band (CustomTitleBarAction).
 */
@Route(path = "/ota/y006")
class Y006GartaroOTAActivity : OTARVBaseActivity() {
    /**
     * Filled by ARouter.inject in onCreate, through the generated injector that reads the
     * "deviceInfo" extra; onCreate's !! throws if the route supplied none.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    /**
     * Built in onCreate and tied to the base's permission and result launchers.
     */
    var deviceConnect: YheDeviceConnect? = null

    /** The system update's helper, set when an update is offered (GartaroOtaClickAction). */
    var otaHelper: Y006OTAHelper? = null

    /**
     * Holds MineDeviceState; every update call in onCreate feeds the list that createController
     * builds.
     */
    val viewModel: Y006MineDeviceViewModel by viewModel()

    override fun getLayoutId(): Int = R.string.device_name_y006

    override fun onTopBarCreated(topBar: QMUITopBarLayout) {
        // The popup and its one row are built again on each tap and anchored to the tapped button;
        // tapping the row hands the popup to CustomTitleBarAction.
        topBar.addRightImageButton(R.drawable.icon_more, R.id.family_add_more_id).setOnClickListener { v ->
            val row = android.widget.TextView(this).apply {
                setText(R.string.FA0368)
                setPadding(48, 32, 48, 32)
            }
            val popup = QMUIPopups.popup(this).view(row).preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
            row.setOnClickListener { CustomTitleBarAction(popup, this).invoke() }
            popup.show(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before deviceInfo is read: it fills the field from the intent, and the !! on
        // the next lines throws when the field is still null.
        ARouter.getInstance().inject(this)
        deviceConnect = YheDeviceConnect(this).apply { initLaunchers(permissionLauncher, resultLauncher) }
        val info = deviceInfo!!
        viewModel.updateDeviceInfo(info)
        viewModel.updateSn(info.sn)
        // Seeds the connection state with the manager's current value for this sn.
        viewModel.updateConnectStateExt(YheDeviceManager.connectionState(info.sn))
        // First pass with no config, using the band as handed in; it runs again once the band
        // returns its config.
        viewModel.updateWatchConfig(this, null, info)
        // the font row follows the band's config and its stored ROM version (both as the band answers them)
        GetDeviceConfigTask(info.toWatchInfo()).setCallback(object : TaskBase.Callback() {
            override fun onResult(task: TaskBase, result: Any?) {
                // Anything other than a successful Result holding a DeviceConfig is dropped, which
                // leaves the state from the null-config pass.
                val config = (result as? Result<*>)?.getOrNull() as? DeviceConfig ?: return
                lifecycleScope.launch {
                    // Prefers the stored row for sn and falls back to the handed-in info when no
                    // row is stored.
                    viewModel.updateWatchConfig(this@Y006GartaroOTAActivity, config, AppDatabase.devicesDao().findBySn(info.sn) ?: info)
                }
            }
        }).start()
        // the band as stored (its ROM version comes with a sync), as the dial pages opened from here read it
        lifecycleScope.launch { AppDatabase.devicesDao().findBySn(info.sn)?.let { deviceInfo = it } }
        // A band with no dial passes null as the current watch face.
        viewModel.updateCurrentWatchFace(info.dial?.imgUrl)
        viewModel.onEach { invalidate() }
        // The safe call attaches no observer when getStateLiveData returns null for this sn.
        YheDeviceStateHelper.getStateLiveData(info.sn)?.observe(this, OtaActivityObserver(this, 0))
        YheDeviceManager.dialListLiveData(info.sn).observe(this, GartaroOtaObserver(this, 0))
        // Only the level is taken from each battery update.
        YheDeviceManager.getBatteryLive(info.sn).observe(this) { viewModel.updateBattery(it.level) }
        ApiClient.getApi().getDialList(info.sn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Y006WatchDialObserver(this))
    }

    /**
     * Builds the list from one state snapshot: the top card, the state row, the store row, a help
     * group holding the guide, a 16 dp space, the list title, and then a group with every other
     * item in state.items order.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state: MineDeviceState ->
        val topModel = DeviceDetailTopModel()
        topModel.setDefaultTopText()
        topModel.setItem(state.topInfo)
        topModel.setBoundListener(WatchHelpers)
        add(topModel)

        val stateModel = DeviceDetailWatchStateItemModel()
        stateModel.setState()
        stateModel.setItem(state)
        add(stateModel)

        val storeModel = DeviceDetailWatchStoreItemModel()
        storeModel.setStore()
        storeModel.setItems(state.watchFaceList)
        storeModel.setVisibilityListener(OtaDeviceItemBinder(this@Y006GartaroOTAActivity, 1))
        add(storeModel)

        val helpGroup = GroupModel_()
        helpGroup.id("g_help")
        helpGroup.layout(R.layout.common_group)
        // first throws NoSuchElementException when state.items has no GUIDE item, so the view
        // model's items must always include one.
        val guideItem = state.items.first { it.type == ItemType.GUIDE }
        val guideModel = DeviceListItemModel()
        guideModel.id(guideItem.title)
        guideModel.setItem(guideItem)
        guideModel.setConnectState(state.isBound())
        guideModel.setClickListener(OtaSelectionBinder(this@Y006GartaroOTAActivity, 1))
        helpGroup.add(guideModel)
        add(helpGroup)

        val space16 = CommonSpaceBindingModel()
        space16.id("space16")
        // dp2px turns 16 dp into pixels for this screen, for example 32 px at density 2.0.
        space16.setSpace(AutoSizeUtils.dp2px(this@Y006GartaroOTAActivity, 16f))
        add(space16)

        val listTitle = CommonTitleItem18Model()
        listTitle.id("title18")
        listTitle.setTitle(getString(R.string.FA0264))
        add(listTitle)

        val listGroup = GroupModel_()
        listGroup.id("g_list")
        listGroup.layout(R.layout.common_group_no_top)
        // Row ids are item titles, and Epoxy expects model ids to be unique, so titles must
        // differ; setLast passes each item's isLast flag on to its row.
        state.items.filter { it.type != ItemType.GUIDE }.forEach { item ->
            val listModel = DeviceListItemModel()
            listModel.id(item.title)
            listModel.setItem(item)
            listModel.setConnectState(state.isBound())
            listModel.setLast(item.isLast)
            listModel.setClickListener(OtaItemBinder(this@Y006GartaroOTAActivity, 1))
            listGroup.add(listModel)
        }
        add(listGroup)
    }

    fun dismissDialog() {
        // Dismisses the loading dialog only while it is showing; when there is no otaHelper or no
        // dialog, it does nothing.
        otaHelper?.loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        /** A store dial's picture, 12 dp rounded, as the view's background. */
        @JvmStatic
        fun loadImage(activity: Y006GartaroOTAActivity, context: Context, url: String, view: View) {
            // Glide.with(context) ties the request to that context's lifecycle; the 12 dp corner
            // radius is converted to pixels, for example 24 px at density 2.0.
            Glide.with(context).load(ImageUrlCacheKey(url))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AutoSizeUtils.dp2px(context, 12f))))
                .into(ViewBackgroundTarget(view))
        }
    }
}

/** The store row's "more": the dial manager for this band. */
class Y006WatchMoreClick(private val activity: Y006GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        // Passes the page's current deviceInfo, which onCreate may already have replaced with the
        // stored row.
        activity.startActivity(Intent(activity, DialManagerActivity::class.java).putExtra("deviceInfo", activity.deviceInfo))
    }
}

/** The guide row: the band's help and feedback page. */
class Y006RootClick(private val activity: Y006GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        // Reuses the HELP_FEEDBACK menu action and passes the page's root view as the clicked
        // view.
        MenuClickListener.HELP_FEEDBACK.onClick(activity.getViewBinding().root)
    }
}
