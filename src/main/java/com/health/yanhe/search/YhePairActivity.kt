/*
 * Drives the pairing screen for a device handed in through ARouter: onCreate injects the routed
 * extras, wires an Epoxy list to ConnectPairViewModel, then either starts pairing or, for a Y007
 * retry, jumps straight to the fail state. startPair chooses a flow by device type. Y001 and Y006
 * queue a connect task at once. Y007 first fills in a missing SN or MAC by a BLE scan, checks the
 * SN and MAC pair against the server, and only then queues a Y007ConnectTask. Results come back
 * through viewModel.setUiState and setFailCount, and each state change rebuilds the Epoxy models;
 * PairStartEvent is posted on the first startPair of a fresh entry and PairEndEvent in onDestroy.
 */
package com.health.yanhe.search

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.forEach
import androidx.lifecycle.lifecycleScope
import app.api.ApiPaths
import binding.ConnectPairActivityBinding
import app.transfer.DeviceInfoStore
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Post
import com.drake.net.request.MediaConst
import com.drake.net.utils.scopeDialog
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.health.yanhe.base2.bleconnect.task.BleDeviceConnectManger
import com.health.yanhe.base2.bleconnect.task.Y001ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y006ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y007ConnectTask
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.device.YheSnUploadHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.net.api.respond.DeviceBindInfo
import com.health.yanhe.net.api.respond.DeviceTypeValue
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.search.viewmodel.ConnectPairViewModel
import com.health.yanhe.search.viewmodel.PairUiState
import com.itxca.spannablex.spannable
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.tormeria.sdk.ble.ext.EventType
import ble.connect.ConnectTask
import ble.connect.FamilyAuthHost
import ble.connect.ScanResult2
import deviceutil.DeviceSnUtils
import app.dialog.AlertDialogBuilder
import event.PairEndEvent
import event.PairStartEvent
import titlebar.TitleBarHelper2
import widget.onSingleClick
import dial.config.EventCallback
import events.EventDispatcher
import models.ConnectFailCommonGuideBindingModel_
import models.ConnectFailGuideBindingModel_
import app.epoxy.models.ConnectIngTopModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import ui2.MacFilter
import ui2.SnDataFilter
import statusbar.StatusBarUtils
import app.callbacks2.ToastRunnable
import app.helper.DensityUtils as DensityUtil

@Route(path = "/search/y007pair")
class YhePairActivity : RxAppCompatActivity(),
    MavericksView {

    /**
     * These helpers are extensions on YhePairActivity, so each one runs against the activity it is
     * called on and uses that activity's viewModel and deviceInfo.
     */
    companion object {
        private fun YhePairActivity.setFailState() {
            viewModel.setUiState(PairUiState.fail)
        }

        /**
         * The title is a string resource plus a space plus deviceTypeText, or the MAC when
         * deviceTypeText is empty; if the MAC is null too, orEmpty leaves only the prefix and the
         * space. deviceInfo must be non-null here.
         */
        fun YhePairActivity.buildPairTitle(): String {
            return getString(R.string.FA0278) + ' ' +
                    (deviceInfo!!.deviceTypeText.ifEmpty { deviceInfo!!.mac.orEmpty() })
        }

        private fun YhePairActivity.buildPairTitleSecond(): String {
            return getString(R.string.FA0947) + ' ' +
                    (deviceInfo!!.deviceTypeText.ifEmpty { deviceInfo!!.mac.orEmpty() })
        }

        /**
         * The OK button has no listener of its own, so this dialog leaves the pairing state as it
         * is; callers set the fail state themselves before showing it.
         */
        private fun YhePairActivity.showErrorDialog() {
            with(AlertDialogBuilder(this)) {
                create()
                reset()
                setTitle("")
                setMessage(getString(R.string.FA0383))
                // The dialog closes itself after its button's listener.
                setPositiveButton(getString(R.string.know), null)
                show()
            }
        }


        /**
         * The fail state is set only when the user taps the button, so the screen stays in its
         * current state while a server rejection message is on screen.
         */
        private fun YhePairActivity.showMessageDialog(message: String) {
            with(AlertDialogBuilder(this)) {
                create()
                reset()
                setTitle("")
                setMessage(message)
                setPositiveButton(getString(R.string.know)) {
                    setFailState()
                }
                show()
            }
        }


        /**
         * The negative button closes the screen. The positive button calls startPair again, which
         * does not post PairStartEvent a second time because isFirstPair is already false by then.
         */
        private fun YhePairActivity.showRetryDialog() {
            with(AlertDialogBuilder(this)) {
                create()
                reset()
                setTitle("")
                setMessage(getString(R.string.FA0281))
                setNegativeButton(resources.getString(R.string.FA0282)) {
                    finish()
                }
                setPositiveButton(resources.getString(R.string.FA0283)) {
                    startPair()
                }
                show()
            }
        }

        /**
         * withState reads the current count and stores count + 1. For example, a count of 3
         * becomes 4, which is above maxFailCount, so the next fail render shows the detailed Y007
         * guide.
         */
        private fun YhePairActivity.updateY007FailCount() {
            withState(viewModel) {
                XLog.tag(logTag).d("updateY007FailCount ${it.failCount}")
                viewModel.setFailCount(it.failCount + 1)
            }
        }
    }

    lateinit var viewBinding: ConnectPairActivityBinding

    /**
     * Every use unwraps this with !!, so the screen must be routed with a deviceInfo extra or
     * onCreate throws.
     */
    @Autowired(name = "deviceInfo")
    @JvmField
    var deviceInfo: YheDeviceInfo? = null

    @Autowired(name = "needBind")
    @JvmField
    var needBind = false

    /**
     * Zero means a fresh entry. A positive value on a Y007 device skips pairing in onCreate and
     * seeds failCount with this value.
     */
    @Autowired(name = "retryCount")
    @JvmField
    var retryCount = 0

    /**
     * Set from retryCount in onCreate and cleared by the first startPair, so PairStartEvent goes
     * out at most once per activity instance.
     */
    private var isFirstPair = false

    private val TAG: String by lazy { "yhe_".plus(this.javaClass.simpleName) }
    /**
     * The fail render compares failCount against this with a strict greater-than, so the detailed
     * guide first appears at a count of 4.
     */
    private val maxFailCount = 3

    val viewModel: ConnectPairViewModel by viewModel()


    /**
     * Only the Y001 flow reads this; it is copied onto the task as check55004Bind.
     */
    @Autowired(name = "check55004Bind")
    @JvmField
    var CHECK_55004_BIND = true

    private val logTag = "yhe_pair_activity"
    /**
     * Registered in onCreate only for Y007 device types. It reacts to a code of 2 and moves to
     * waitConfirm only while DeviceInfoStore has no entry for this MAC.
     */
    private val connectListener = object : EventCallback {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            XLog.tag(logTag).d("y007 connect type $type code $code")
            if (code == 2) {
                if (DeviceInfoStore.find(deviceInfo!!.mac.orEmpty()) == null) {
                    viewModel.setUiState(PairUiState.waitConfirm)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        // Must run before the next lines, since isFirstPair and the Y007 check read the injected
        // retryCount and deviceInfo.
        ARouter.getInstance().inject(this)
        isFirstPair = retryCount == 0
        if (DeviceSnUtils.isY007(deviceInfo!!.deviceType)) {
            EventDispatcher.addListener(
                connectListener,
                EventType.TYPE_DEVICE_STATE
            )
        }
        viewBinding = ConnectPairActivityBinding.inflate(layoutInflater)
        val controller = epoxyController()
        controller.setDebugLoggingEnabled(false)
        // The controller reads the view model's state each time a model build runs, so the list
        // always shows the latest uiState and failCount.
        viewBinding.recyclerView.setController(controller)

        // Each state emission asks for a new model build; invalidate does the same when Mavericks
        // calls it.
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener {
            finish()
        }
        viewBinding.topBar.setTitle(R.string.FA0276)
        TitleBarHelper2.instance.applyStyle(viewBinding.topBar.titleView)
        TitleBarHelper2.instance.applyStyle(viewBinding.topBar.titleView)
        setContentView(viewBinding.root)
        initClick()
        // Either the type enum or the deviceType string can mark a Y007 device. On that path no
        // scan or connect happens here: the screen opens directly in the fail state with failCount
        // equal to retryCount.
        if (retryCount > 0 && (deviceInfo!!.yheDeviceType == YheDeviceType.y007 || DeviceSnUtils.isY007(
                deviceInfo!!.deviceType
            ))
        ) {
            //直接显示失败
            viewModel.setFailCount(retryCount)
            viewModel.setUiState(PairUiState.fail)
        } else {
            startPair()
        }
    }

    /**
     * Wires the three static buttons. Retry reruns the whole flow, including the Y007 server
     * check.
     */
    private fun initClick() {
        viewBinding.btnRetry.onSingleClick {
            startPair()
        }
        viewBinding.clSuccess.onSingleClick {
            // Uses the current deviceInfo, which the Y007 flows may already have replaced with a
            // copy holding a scanned MAC or SN.
            YheSnUploadHelper.doBindService(this@YhePairActivity, deviceInfo!!.toWatchInfo()) {}
        }
        viewBinding.tvGuide.onSingleClick {
            // Y001 and Y006 get manual URLs built from their own keys, and every other type gets
            // the default manual, all opened in the web view route.
            val url = when (deviceInfo!!.yheDeviceType) {
                YheDeviceType.y001 -> manualUrl("55006")
                YheDeviceType.y006 -> manualUrl("Y006")
                else -> defaultManualUrl()
            }
            ARouter.getInstance().build("/web/webview")
                .withString("EXTRA_TITLE", "")
                .withString("EXTRA_URL", url)
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .navigation(this@YhePairActivity)
        }
    }


    /**
     * Builds the pair state card, or a connect-fail guide once pairing has failed.
     */
    private fun epoxyController() = BaseEpoxyController {
        withState(viewModel) { state ->
            when (state.uiState.ordinal) {
                // Ordinals 0, 1 and 2 share one progress card, which gets the ordinal as its
                // state. Ordinal 3 gets a fail guide, and any other ordinal adds no model.
                0, 1, 2 -> {
                    add(
                        ConnectIngTopModel().also { model ->
                            model.setIngId()
                            model.setState(state.uiState.ordinal)
                            model.setListener(OnModelBoundListener<ConnectIngTopModel, DataBindingEpoxyModel.DataBindingHolder> { m, view, p ->
                                PairStateBinder(this@YhePairActivity, 0).onModelBound(m, view, p)
                                view.dataBinding.root.findViewById<TextView>(R.id.tv_title)?.text =
                                    buildPairTitle()
                            })
                        }
                    )
                }

                3 -> {
                    // The detailed guide appears only after more than maxFailCount failures and
                    // only when the SN itself is Y007. A device known only by its deviceType
                    // string, with no Y007 SN, always gets the common guide.
                    if (state.failCount > maxFailCount && DeviceSnUtils.isY007(
                            deviceInfo!!.sn.orEmpty()
                        )
                    ) {
                        add(
                            ConnectFailGuideBindingModel_().also { model ->
                                model.assignId()
                                model.onBind { _, view, _ ->
                                    val root = view.dataBinding.root
                                    root.findViewById<TextView>(R.id.tv_title)?.text =
                                        buildPairTitleSecond()
                                    // The content is built as bulleted lines: a 3 dp bullet with
                                    // an 8 dp gap, each line ended by newline.
                                    root.findViewById<TextView>(R.id.tv_content)?.text = spannable {
                                        "${getString(R.string.FA0950)}".span {
                                            bullet("#ff333333", DensityUtil.dp2px(3), DensityUtil.dp2px(8))
                                        }.newline()
                                        (getString(R.string.FA0951) + " >").span {
                                            bullet("#ff333333", DensityUtil.dp2px(3), DensityUtil.dp2px(8))
                                            color(
                                                ContextCompat.getColor(
                                                    view.dataBinding.root.context,
                                                    R.color.btn_bg_enable
                                                )
                                            )
                                            // This second bullet is tinted with the enabled button
                                            // color and is clickable; tapping it opens the system
                                            // Bluetooth settings.
                                            clickable { _, _ ->
                                                view.dataBinding.root.context.startActivity(
                                                    Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                                                )
                                            }
                                        }.newline()
                                        getString(R.string.FA0952).span {
                                            bullet("#ff333333", DensityUtil.dp2px(3), DensityUtil.dp2px(8))
                                        }.newline()
                                        getString(R.string.FA0953).span {
                                            bullet("#ff333333", DensityUtil.dp2px(3), DensityUtil.dp2px(8))
                                        }.newline()
                                    }
                                }
                            }
                        )
                    } else {
                        add(
                            ConnectFailCommonGuideBindingModel_().also { model ->
                                model.assignId()
                                model.onBind { _, view, _ ->
                                    val root = view.dataBinding.root
                                    root.findViewById<TextView>(R.id.tv_title)?.text =
                                        buildPairTitleSecond()
                                    root.findViewById<TextView>(R.id.tv_content)?.text = spannable {
                                        "${getString(R.string.FA0956)}".span {
                                            bullet("#ff333333", DensityUtil.dp2px(3), DensityUtil.dp2px(8))
                                        }.newline()
                                        "${getString(R.string.FA0970)}".span {
                                            bullet("#ff333333", DensityUtil.dp2px(3), DensityUtil.dp2px(8))
                                        }.newline()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * This is the single entry point for a pairing attempt, used by onCreate, the retry button and
     * the retry dialog.
     */
    fun startPair() {
        if (isFirstPair) {
            isFirstPair = false
            EventBus.getDefault().post(
                PairStartEvent()
            )
        }
        // The deviceType string is checked first, so a Y007 string wins over any yheDeviceType
        // value.
        if (DeviceSnUtils.isY007(deviceInfo!!.deviceType)) {
            startY007Pair()
        } else {
            when (deviceInfo!!.yheDeviceType) {
                YheDeviceType.y001 -> {
                    startY001Pair()
                }

                YheDeviceType.y006 -> {
                    startY006Pair()
                }

                YheDeviceType.y007 -> {
                    startY007Pair()
                }

                else -> {

                }

            }
        }

    }

    private fun startY001Pair() {
        // launchWhenCreated suspends the block until the activity is at least CREATED, so state
        // changes never run before the view model's host exists.
        lifecycleScope.launchWhenCreated {
            viewModel.setUiState(PairUiState.connecting)
            val task = Y001ConnectTask(
                deviceInfo!!,
                false,
                false,
                null,
                true,
                needBind
            )
            // Y001 is the only task type that takes needBind and this check flag.
            task.check55004Bind = CHECK_55004_BIND
            task.callback = object : FamilyAuthHost {
                override fun onTaskResult(task: ConnectTask, result: ScanResult2) {
                    // Only BleConnectResult moves the UI to success or fail; any other ScanResult2
                    // leaves it in connecting.
                    if (result is ScanResult2.BleConnectResult) {
                        viewModel.setUiState(if (result.success) PairUiState.success else PairUiState.fail)
                    }
                }
            }
            BleDeviceConnectManger.addTask(task)
        }
    }

    private fun startY006Pair() {
        lifecycleScope.launchWhenCreated {
            XLog.tag(logTag).d("startPair---")
            viewModel.setUiState(PairUiState.connecting)

            XLog.tag(logTag)
                .d("y006 pair searchResult success")
            val task = Y006ConnectTask(
                deviceInfo!!,
                false,
                false,
                null,
                true
            )
            task.callback = object : FamilyAuthHost {
                override fun onTaskResult(task: ConnectTask, result: ScanResult2) {
                    if (result is ScanResult2.BleConnectResult) {
                        viewModel.setUiState(if (result.success) PairUiState.success else PairUiState.fail)
                    }
                }
            }
            BleDeviceConnectManger.addTask(task)
        }
    }

    /**
     * Which Y007 route runs depends on which identifiers deviceInfo carries: with both SN and MAC
     * it goes straight to the server check; with only one it scans for the other first; with
     * neither it fails at once.
     */
    fun startY007Pair() {
        viewModel.setUiState(PairUiState.connecting)
        when {
            deviceInfo!!.sn.orEmpty().isNotEmpty() && deviceInfo!!.mac.orEmpty().isNotEmpty() -> {
                // On success this path rescans by MAC in realStartY007Pair so the connect task
                // gets a fresh scan result.
                y007checkDeviceInfoByMacAndSn(
                    deviceInfo!!.sn.orEmpty(),
                    deviceInfo!!.mac.orEmpty(),
                    success = {
                        realStartY007Pair()
                    },
                    fail = {
                        setFailState()
                    })
            }

            deviceInfo!!.sn.orEmpty().isNotEmpty() -> {
                lifecycleScope.launchWhenCreated {
                    val result = YheDeviceManager.searchDevice(
                        SnDataFilter(deviceInfo!!.sn.orEmpty())
                    )
                    if (result.isSuccess) {
                        // A successful scan with no MAC still counts as a failure in the branch
                        // below.
                        val mac = result.getOrNull()?.bleDevice?.macAddress ?: ""
                        if (mac.isNotEmpty()) {
                            // deviceInfo is replaced with a copy holding the scanned MAC, so later
                            // titles, the server check and the connect task all use it.
                            deviceInfo =
                                deviceInfo!!.copy(mac = mac)
                            y007checkDeviceInfoByMacAndSn(
                                deviceInfo!!.sn.orEmpty(),
                                mac,
                                success = {
                                    realStartY007PairNoScan()
                                }, fail = {
                                    setFailState()
                                })
                        } else {
                            setFailState()
                        }
                    } else {
                        // The count is raised before the fail state is set, so the rebuild caused
                        // by setFailState already sees the new count.
                        updateY007FailCount()
                        setFailState()
                        XLogHelper.uploadConnectLog(
                            deviceInfo!!.sn.orEmpty(),
                            "pair scan fail"
                        )
                    }
                }

            }

            deviceInfo!!.mac.orEmpty().isNotEmpty() -> {
                lifecycleScope.launchWhenCreated {
                    val result = YheDeviceManager.searchDevice(
                        MacFilter(deviceInfo!!.mac.orEmpty())
                    )
                    if (result.isSuccess) {
                        var sn = ""
                        // Each manufacturer data entry is decoded as UTF-8 and trimmed. When
                        // several entries pass the Y007 SN check, the last one wins.
                        result.getOrNull()?.scanRecord?.manufacturerSpecificData
                            ?.forEach { _, value ->
                                XLog.tag(logTag)
                                    .d("sn value " + String(value, Charsets.UTF_8))
                                val snStr =
                                    String(value, Charsets.UTF_8).trim()
                                if (DeviceSnUtils.isY007(snStr)) {
                                    sn = snStr
                                }
                            }
                        if (sn.isNotEmpty()) {
                            deviceInfo =
                                deviceInfo!!.copy(sn = sn)
                            y007checkDeviceInfoByMacAndSn(
                                deviceInfo!!.sn.orEmpty(),
                                deviceInfo!!.mac.orEmpty(),
                                success = {
                                    realStartY007PairNoScan()
                                }, fail = {
                                    setFailState()
                                })
                        } else {
                            setFailState()
                        }
                    } else {
                        setFailState()
                        XLogHelper.uploadConnectLog(
                            deviceInfo!!.sn.orEmpty(),
                            "pair scan fail"
                        )
                    }
                }

            }

            else -> {
                viewModel.setUiState(PairUiState.fail)
            }
        }
    }

    /**
     * Rescans by MAC and passes the scan result to Y007ConnectTask. Callers reach it only after
     * the server has accepted the SN and MAC pair.
     */
    fun realStartY007Pair() {
        lifecycleScope.launchWhenCreated {
            XLog.tag(logTag)
                .d("realStartY007Pair")
            viewModel.setUiState(PairUiState.connecting)
            val result = YheDeviceManager.searchDevice(
                MacFilter(deviceInfo!!.mac.orEmpty())
            )
            if (result.isSuccess) {
                XLog.tag(logTag).d("y007realStartY007Pair search success")
                val task = Y007ConnectTask(
                    deviceInfo!!,
                    false,
                    false,
                    result.getOrNull(),
                    true
                )
                // The Y007 listener handles fail codes and the fail counter, which the Y001 and
                // Y006 callbacks do not.
                task.callback = ConnectListenerY007()
                BleDeviceConnectManger.addTask(task)
            } else {
                setFailState()
                updateY007FailCount()
                XLogHelper.uploadConnectLog(
                    deviceInfo!!.sn.orEmpty(),
                    "pair scan fail"
                )
            }
        }
    }

    /**
     * Used after a scan by SN or MAC has already found the device, so the task gets a null scan
     * result instead of a second search.
     */
    private fun realStartY007PairNoScan() {
        lifecycleScope.launchWhenCreated {
            XLog.tag(logTag).d("startPair noscan")
            viewModel.setUiState(PairUiState.connecting)

            XLog.tag(logTag)
                .d("y007 pair searchResult success noscan")
            val task = Y007ConnectTask(
                deviceInfo!!,
                false,
                false,
                null,
                true
            )
            task.callback = ConnectListenerY007()
            BleDeviceConnectManger.addTask(task)
        }
    }

    /**
     * Resets the count only when the SN is Y007, so the counter behind the detailed guide is
     * cleared only for those devices.
     */
    private fun resetY007FailCount() {
        withState(viewModel) {
            XLog.tag(logTag).d("resetY007FailCount ${it.failCount}")
            if (DeviceSnUtils.isY007(deviceInfo!!.sn.orEmpty())) {
                viewModel.setFailCount(0)
            }
        }
    }

    /**
     * Success sets success and resets the counter. Codes -1 and -2 only raise the counter, code 0
     * offers a retry, and code 100 shows the error dialog. Any other failure code leaves the UI
     * state as it is.
     */
    private inner class ConnectListenerY007 : FamilyAuthHost {
        override fun onTaskResult(task: ConnectTask, result: ScanResult2) {
            val fail = PairUiState.fail
            if (result is ScanResult2.BleConnectResult) {
                if (result.success) {
                    viewModel.setUiState(PairUiState.success)
                    resetY007FailCount()
                } else {
                    val code = result.code
                    if (code == -2 || code == -1) {
                        viewModel.setUiState(fail)
                        updateY007FailCount()
                    } else if (code == 0) {
                        viewModel.setUiState(fail)
                        showRetryDialog()
                    } else if (code == 100) {
                        viewModel.setUiState(fail)
                        showErrorDialog()
                    }
                }
            }
        }
    }

    /**
     * Posts the pair to the server inside scopeDialog, which shows a loading dialog while the
     * request runs. success runs only when the reply says result is true.
     */
    fun y007checkDeviceInfoByMacAndSn(
        sn: String,
        mac: String,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        scopeDialog {
            val deviceResult: DeviceBindInfo? = Post<DeviceBindInfo>(
                ApiPaths.deviceValid
            ) {
                // The body is a JSON array of two DeviceTypeValue entries, MAC first and SN
                // second, sent with the JSON media type.
                val list = listOf(
                    DeviceTypeValue(
                        "mac",
                        mac
                    ), DeviceTypeValue("sn", sn)
                )
                val json = Gson().toJson(list)
                body = json.toRequestBody(MediaConst.JSON)
            }.await()
            deviceResult?.let {
                if (it.result) {
                    success()
                } else {
                    // For a rejected pair, errorType 2 picks one message and any other value picks
                    // another; both dialogs set the fail state once the user dismisses them.
                    when (it.errorType) {
                        2 -> {
                            showMessageDialog(getString(R.string.FA0381))
                        }

                        else -> {
                            showMessageDialog(getString(R.string.FA0382))
                        }
                    }
                }
            } ?: run {
                // A null reply only shows a toast; neither callback runs here.
                ToastRunnable(
                    R.string.FA0382,
                    1
                ).run()
            }
        }.finally { e ->
            if (e != null) {
                // fail runs only when the scope ended with an exception, such as a network or
                // parse error; a normal rejection is handled by the dialogs above.
                fail()
            }
        }
    }

    /**
     * Mavericks calls this on state changes, and it rebuilds the list the same way as the onEach
     * subscription.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed whatever the device type, although it was added only for Y007
        // devices.
        EventDispatcher.removeListener(connectListener)
        // PairEndEvent is posted on every destroy, while PairStartEvent is posted only when a
        // first pairing attempt ran.
        EventBus.getDefault().post(PairEndEvent())

    }
}
