/*
 * Builds and drives the home device screen, which is an Epoxy list with an optional message
 * reminder, a carousel of bound devices ending in an add-device card, a carousel of ask records,
 * and a feedback entry. The device list comes from the Room device table: a flow collector turns
 * each changed table snapshot into DeviceItem entries, pushes them to HomeDeviceViewModel, and
 * rewires per-device LiveData observers for info, state and battery. Bluetooth-off and
 * login/logout collectors rebuild or clear the same list. Tapping a device card starts a
 * type-specific connect through retryConnect, which first runs the host's common connect checks.
 */
package com.health.yanhe.device

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import callback.DeviceInfoObserver
import callback.DeviceStateObserver
import callback.SuggestCallback
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
import com.airbnb.mvrx.fragmentViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.bleconnect.task.BleDeviceConnectManger
import com.health.yanhe.base2.bleconnect.task.Y001ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y006ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y007ConnectTask
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.device.viewmodel.HomeDeviceViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.msg.MsgConfigHelper
import com.health.yanhe.newbase.BaseNoTitleFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import com.polidea.rxandroidble2.RxBleClient
import com.dornemex.yanheble.ble.compat.BleCompat
import app.util3.CommonUtils
import deviceutil.DeviceSnUtils
import homedevice.DeviceItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import logging.Logger3 as LogUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import models.ItemHomeAddDeviceBindingModel_
import models.ItemHomeAskBindingModel_
import models.ItemHomeDeviceBindingModel_
import models.itemHomeDeviceHeader
import models.itemHomeNoDevice
import models.itemHomeSuggest
import models.itemHomeTitle
import models.itemMsgRemind
import models.itemSpace
import org.greenrobot.eventbus.EventBus
import com.tbruyelle.rxpermissions2.RxPermissions
import provider.DeviceConnectProvider
import app.helper.DensityUtils as DensityUtil

class HomeDeviceFragment : BaseNoTitleFragment() {
    val viewModel: HomeDeviceViewModel by fragmentViewModel()

    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * Holds the running device-table collector so it can be cancelled on logout, on view
     * destruction, or before a new collector is started.
     */
    private var deviceStateJob: Job? = null
    private var deviceConnect: YheDeviceConnect? = null
    private val maxRetryCount = 1
    /**
     * Counts, per device serial number, how many times a Y007 connect has reported success during
     * this fragment instance's life.
     */
    private var retryCounts = LinkedHashMap<String?, Int>()


    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) {
            itemHomeDeviceHeader {
                id("header")
            }
            // Closing the reminder sets the stored remindClosed flag as well as the view state, so
            // later launches also keep it hidden.
            if (it.showRemind) {
                itemMsgRemind {
                    id("remind")
                    callback { _, _, clickedView, _ ->
                        if (clickedView.id == R.id.iv_close) {
                            MsgConfigHelper.remindClosed = true
                            viewModel.setShowRemind(false)
                        } else {
                            CommonUtils.navigation("/msg/setting")
                        }
                    }
                }
            }
            // The device list always ends with the add-device placeholder when it comes from the
            // table collector, so a size of 1 means no bound devices and the single no-device card
            // is shown instead of a carousel.
            if (!it.devices.isEmpty() && it.devices.size != 1) {
                carousel {
                    // The carousel id joins each device's id and bind time, so binding, unbinding
                    // or rebinding a device gives the carousel a new id.
                    this@carousel.id(it.devices.joinToString("") { device ->
                        device.id + device.realInfo.bindtime
                    })
                    // Showing 1.2 cards per screen leaves part of the next card visible as a hint
                    // that the row scrolls.
                    this@carousel.numViewsToShowOnScreen(1.2f)
                    // Epoxy's Carousel.Padding takes left, top, right, bottom and item spacing in
                    // pixels, here 4dp left, 16dp right and no spacing.
                    this@carousel.padding(
                        Carousel.Padding(
                            AutoSizeUtils.dp2px(context, 4f), 0, AutoSizeUtils.dp2px(context, 16f), 0, AutoSizeUtils.dp2px(context, 0f)
                        )
                    )
                    // Nested scrolling is turned off so the horizontal row does not take part in
                    // the outer list's vertical scrolling.
                    this@carousel.onBind { _, carousel, _ ->
                        carousel.isNestedScrollingEnabled = false
                    }
                    this@carousel.models(it.devices.map { item ->
                        if (item.isNodevice) {
                            ItemHomeAddDeviceBindingModel_().apply {
                                this.id("device_no")
                                this.callback { _, _, _, _ ->
                                    if (it.devices.size >= 11) {
                                        CommonUtils.toast(R.string.FA0378, 1)
                                    } else {
                                        CommonUtils.navigation("/search/all")
                                    }
                                }
                            }
                        } else {
                            ItemHomeDeviceBindingModel_().apply {
                                this.data(item)
                                this.id(item.id)
                                this.callback { model, _, clickedView, _ ->
                                    if (clickedView.id == R.id.tv_upgrade) {
                                        // The update button opens the OTA page for the card's
                                        // device, and any other tap on the card tries to connect.
                                        toOtaPage(model.data().realInfo!!)
                                    } else {
                                        connectDevice(model)
                                    }
                                }
                            }
                        }
                    })
                }
            } else {
                itemHomeNoDevice {
                    this.id("no_device")
                    this.clickCallback { _, _, _, _ ->
                        CommonUtils.navigation("/search/all")
                    }
                }
            }
            // The ask section (spacer, title and carousel) is added only when there is at least
            // one record.
            if (it.record.isNotEmpty()) {
                itemSpace {
                    this.id("space0")
                    this.heightPx(DensityUtil.dp2px(16f).toInt())
                }
                itemHomeTitle {
                    this.id("ask_title")
                    this.text(this@HomeDeviceFragment.getString(R.string.FA0332))
                }
                carousel {
                    this@carousel.id("c_ask")
                    this@carousel.numViewsToShowOnScreen(1.4f)
                    this@carousel.padding(
                        Carousel.Padding(
                            AutoSizeUtils.dp2px(context, 4f), 0, AutoSizeUtils.dp2px(context, 16f), 0, AutoSizeUtils.dp2px(context, 0f)
                        )
                    )
                    this@carousel.onBind { _, carousel, _ ->
                        carousel.isNestedScrollingEnabled = false
                    }
                    this@carousel.models(it.record.map { record ->
                        ItemHomeAskBindingModel_().apply {
                            this.id(record.id)
                            this.data(record)
                            /**
                             * Opens the record's URL in the web view with the string resource
                             * R.string.lang appended to it, with sharing on and the page title
                             * taken from the web page.
                             */
                            this.clickCallback { model, _, _, _ ->
                                ARouter.getInstance().build("/web/webview").withString("EXTRA_TITLE", "")
                                    .withString("EXTRA_URL", model.data().url + this@HomeDeviceFragment.getString(R.string.lang))
                                    .withBoolean("EXTRA_SHARE", true).withBoolean("EXTRA_TITLE_FORM_WEB", true).navigation()
                            }
                        }
                    })
                }
            }
            itemSpace {
                this.id("space1")
                this.heightPx(DensityUtil.dp2px(16f).toInt())
            }
            itemHomeTitle {
                this.id("suggest")
                this.text(this@HomeDeviceFragment.getString(R.string.FA0247))
            }
            itemHomeSuggest {
                this.id("feedback")
                this.clickCallback(SuggestCallback(this@HomeDeviceFragment))
            }
        }
    }

    /**
     * Allows only one connection attempt at a time, using the manager's connecting flag to reject
     * a second tap with a toast.
     */
    private fun connectDevice(model: ItemHomeDeviceBindingModel_) {
        if (BleDeviceConnectManger.isConnecting()) {
            CommonUtils.toast(R.string.FA0358, 1)
        } else {
            val info = model.data().realInfo!!
            if (DeviceSnUtils.isY007(info.sn)) {
                lifecycleScope.launchWhenCreated {
                    retryConnect(model.data().realInfo!!) { success ->
                        if (success) {
                            // Each true result adds one for this serial, so with maxRetryCount 1
                            // the first success only records count 1 and the second makes count 2,
                            // which opens the Y007 pairing page.
                            val count = (retryCounts[model.data().realInfo!!.sn] ?: 0) + 1
                            retryCounts[model.data().realInfo!!.sn] = count
                            LogUtils.tag(TAG).log("retry count increase $count")
                            if (count > maxRetryCount) {
                                ARouter.getInstance().build("/search/y007pair")
                                    .withParcelable("deviceInfo", model.data().realInfo!!).withInt("retryCount", 4).navigation()
                            }
                        }
                    }
                }
            } else {
                // Other device types connect without a result callback, so retryCounts is only
                // changed for Y007 devices.
                lifecycleScope.launchWhenCreated {
                    retryConnect(model.data().realInfo!!, null)
                }
            }
        }
    }

    /**
     * Chooses the OTA route from the device type's enum position and passes the device info as a
     * parcelable extra.
     */
    private fun toOtaPage(info: YheDeviceInfo) {
        // device type order: Y001, Y006, Y007, others
        val path = when (info.yheDeviceType.ordinal) {
            0 -> "/ota/y001"
            1 -> "/ota/y006"
            2 -> "/ota/y007"
            else -> ""
        }
        ARouter.getInstance().build(path).withParcelable("deviceInfo", info).navigation()
    }

    private fun initDeviceStateObserver() {
        deviceStateJob?.cancel()
        deviceStateJob = lifecycleScope.launchWhenCreated {
            // Emissions are compared by a key built from each device's serial, MAC, connected flag
            // and dial id, so table changes to any other column do not rebuild the list.
            AppDatabase.devicesDao().flowAllDevice().distinctUntilChangedBy {
                it.joinToString { item ->
                    "${item.sn}${item.mac}${item.connected}${item.dial?.dialId ?: ""}"
                }
            }.collectLatest {
                LogUtils.tag(TAG).log("devlist " + it.joinToString(separator = "\n") { "${it.sn} ${it.connected} ${it.dial?.dialId ?: ""}" })
                // Every snapshot is mapped to cards using the dial image as the logo, with an
                // empty string when there is no dial, and then the add-device placeholder is
                // appended last.
                val deviceItems = it.map {
                    DeviceItem(realInfo = it, dialLogo = it.dial?.imgUrl ?: "")
                }.plus(DeviceItem(realInfo = YheDeviceInfo(dial = null), isNodevice = true))
                viewModel.setDevices(deviceItems)
                deviceItems.forEach {
                    // Observers from the previous snapshot are removed before new ones are added,
                    // so a device that stays in the table does not gain a second observer on each
                    // emission.
                    YheDeviceManager.deviceInfoLiveData(it.id).removeObservers(this@HomeDeviceFragment)
                    YheDeviceStateHelper.getStateLiveData(it.id)?.removeObservers(this@HomeDeviceFragment)
                    YheDeviceManager.getBatteryLive(it.id).removeObservers(this@HomeDeviceFragment)
                    YheDeviceManager.deviceInfoLiveData(it.id).observe(this@HomeDeviceFragment, DeviceInfoObserver(this@HomeDeviceFragment))
                    YheDeviceStateHelper.getStateLiveData(it.id)?.observe(this@HomeDeviceFragment, DeviceStateObserver(it, this@HomeDeviceFragment))
                    // Battery changes are sent to the view model by serial number, with an empty
                    // serial when the battery reading has none.
                    YheDeviceManager.getBatteryLive(it.id).observe(this@HomeDeviceFragment) { battery -> viewModel.updateBattery(battery.sn.orEmpty(), battery.level) }
                }
            }
        }
    }

    /**
     * Collects the Bluetooth state and refreshes devices only when the state is
     * BLUETOOTH_NOT_ENABLED; the condition returns early for every other state.
     */
    private fun initBleSwitchObserver() {
        lifecycleScope.launchWhenCreated {
            BleCompat.bleStateFlow.collectLatest { state ->
                if (state == RxBleClient.State.READY || state != RxBleClient.State.BLUETOOTH_NOT_ENABLED) {
                    return@collectLatest
                }
                YheDeviceManager.refreshDevices()
                coroutineScope {
                    // Cards are rebuilt from a one-off table read, each stamped with the current
                    // time, and the add-device placeholder is again appended last.
                    val deviceItems = AppDatabase.devicesDao().getAllDevice().map {
                        DeviceItem(updateTime = System.currentTimeMillis(), realInfo = it)
                    }.plus(DeviceItem(realInfo = YheDeviceInfo(dial = null), isNodevice = true))
                    viewModel.setDevices(deviceItems)
                }
            }
        }
    }

    private fun initLoginStateObserver() {
        lifecycleScope.launchWhenCreated {
            // skip the current value, only react to later login changes
            UserHelper.loginState.drop(1).collectLatest { isLogin ->
                LogUtils.tag(UserHelper.logTag).log("login state heath login $isLogin")
                if (isLogin) {
                    initDeviceStateObserver()
                } else {
                    // On logout the table collector stops, and the list is reduced to the
                    // placeholder alone, which the list builder shows as the no-device card.
                    deviceStateJob?.cancel()
                    viewModel.setDevices(mutableListOf(DeviceItem(realInfo = YheDeviceInfo(dial = null), isNodevice = true)))
                }
            }
        }
    }

    /**
     * Returns whether the connect was started successfully, and reports the same outcome through
     * onResult when one is given.
     */
    suspend fun retryConnect(info: YheDeviceInfo, onResult: ((Boolean) -> Unit)?): Boolean {
        // The common connect checks (signed in, a bound watch, permission, Bluetooth, location)
        // run first. Without a provider, or if a check fails, the attempt fails at once and
        // onResult gets false.
        val ready = deviceConnect?.preCommonConnectCheck(null, false) ?: false
        if (!ready) {
            onResult?.invoke(false)
            return false
        }
        // device type order: Y001, Y006, Y007
        when (info.yheDeviceType.ordinal) {
            0 -> Y001ConnectTask.connect(info)
            1 -> Y006ConnectTask.connect(info)
            // For Y007 the result and the callback are both handed to Y007ConnectTask.start, which
            // needs the host activity.
            2 -> return Y007ConnectTask.start(activity!!, info, onResult)
        }
        // Y001 and Y006 reach this point after their connect task is called, as does any other
        // type, so the result here is false.
        onResult?.invoke(false)
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // deviceConnect is set only when the host implements DeviceConnectProvider; otherwise it
        // stays null and retryConnect fails its check every time.
        if (context is DeviceConnectProvider) {
            deviceConnect = context.getDeviceConnect()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering is guarded because EventBus throws no error for a check but the fragment
        // may never have registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Stops the table collector with the view, so the next onViewCreated starts a fresh one.
        deviceStateJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding equal to the status bar height keeps the list content below the status bar.
        getBinding().container.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        lifecycleScope.launchWhenCreated {
            val needRemind = MsgConfigHelper.shouldRemind()
            // The reminder shows only when MsgConfigHelper says a reminder is due and the user has
            // not closed it before.
            viewModel.setShowRemind(needRemind && !MsgConfigHelper.remindClosed)
        }
        // The table collector starts here directly, because the login collector drops the current
        // login value and reacts only to later changes.
        initDeviceStateObserver()
        initBleSwitchObserver()
        initLoginStateObserver()
    }


    companion object
}
