/*
 * Health overview screen that shows one card per measurement type, opens a detail screen when a
 * card is tapped, and starts a watch sync. onCreateView builds the card controller, wires the
 * click handlers and observes shared LiveData for battery, BLE status, unit, user info and the
 * weight date. EventBus handlers redraw single cards as device data is parsed, or start a new
 * sync. HrvEvent assembles HRV records sent in several packets, keeping partial state in the
 * shared health model until the tail packet arrives. syncWatchData runs one chain of sync
 * commands, and defers it while the splash screen is visible.
 */
package com.health.yanhe.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.distinctUntilChanged

import com.alibaba.android.arouter.launcher.ARouter
import com.common.tools.prefs.SharedPreUtils
import com.health.yanhe.App
import com.health.yanhe.ConnectActivity
import com.health.yanhe.SplashActivity
import com.health.yanhe.base.activity.BaseHealthFragment
import com.health.yanhe.bloodoxygen.BOActivity
import com.health.yanhe.bloodpressure.BPActivity
import com.health.yanhe.core.app.AppContext
import com.health.yanhe.db.DbCacheManager
import com.health.yanhe.db.DbHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.event.BleConnectEvent
import com.health.yanhe.event.DeviceEvent
import com.health.yanhe.event.RefreshEvent
import com.health.yanhe.event.SyncDataEvent
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao
import com.health.yanhe.fragments.DataBean.WeightBean
import com.health.yanhe.fragments.DataBean.WeightBeanDao
import com.health.yanhe.heat.HeatActivity
import com.health.yanhe.home.WeightListObserver
import com.health.yanhe.home.card.HealthCardController
import com.health.yanhe.hrv.HrvActivity
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.net.DataUploader
import com.health.yanhe.net.RemoteDataLoader
import com.health.yanhe.sleep.SleepActivity
import com.health.yanhe.sport.SportActivity
import com.health.yanhe.step.StepActivity
import com.health.yanhe.sync.SyncCallback
import com.health.yanhe.sync.SyncCommand
import com.health.yanhe.sync.command.BloodOxygenCommand
import com.health.yanhe.sync.command.BloodPressureCommand
import com.health.yanhe.sync.command.DeviceInfoCommand
import com.health.yanhe.sync.command.HeartRateCommand
import com.health.yanhe.sync.command.HeatCommand
import com.health.yanhe.sync.command.SleepCommand
import com.health.yanhe.sync.command.SportCommand
import com.health.yanhe.sync.command.StepCommand
import com.health.yanhe.sync.command.SyncCommandChain
import com.health.yanhe.utils.BleUtils
import com.health.yanhe.utils.CommonUtils
import com.health.yanhe.utils.LiveDataCenter
import com.health.yanhe.utils.NumberFormat
import com.health.yanhe.utils.SyncFlags
import com.health.yanhe.utils.SyncState
import com.health.yanhe.utils.UserInfoHelper
import com.health.yanhe.utils.getHeightInMeters
import com.health.yanhe.utils.getWeightUnitText
import com.health.yanhe.utils.kg2lb
import com.health.yanhe.weight.controller.sdf
import com.health.yanhenew.databinding.FragmentHealthBinding
import com.pacewear.SmartBle
import com.pacewear.crclibrary.CrcCalculator
import com.pacewear.event.BluetoothStateEvent
import com.pacewear.event.HrvDataEvent
import com.pacewear.protocal.model.health.SingleStep

import d.z.a0

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap

import me.jessyan.autosize.utils.ScreenUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.greendao.async.AsyncOperation
import org.joda.time.DateTime

import s.d.a.a.l_2

/**
 * 健康概览首页
 */
open class HealthFrag : BaseHealthFragment<FragmentHealthBinding>(FragmentHealthBinding::inflate) {

    /**
     * Pattern used for both the today label in refreshCards and the weight date label in
     * onDateChanged.
     */
    val dateFormat = "yyyy/MM/dd"

    /**
     * Arguments from the last syncWatchData call that was deferred because the splash screen was
     * showing. The RefreshEvent handler replays them; until the first deferral they stay false.
     */
    var pendingRefresh: Boolean = false
    var pendingForce: Boolean = false
    var pendingHistory: Boolean = false
    var pendingRealtime: Boolean = false


    /**
     * The card controller must exist before refreshCards runs, because refreshCards skips every
     * card update while cardController is null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        permissionHelper = g.v.a.i_2(this)
        // User info is requested only when none is cached yet; updateUserInfo then runs through
        // the userInfo observer once it arrives.
        if (LiveDataCenter.getInstance().userInfo.value == null) {
            UserInfoHelper.requestUserInfo()
        }
        binding?.let {
            it.layoutTitle.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)

            cardController = HealthCardController(it)
            (cardController as HealthCardController).initCardShadow()
            (cardController as HealthCardController).updateBLEConnectState()
            updateVisibility()
            it.refreshLayout.setOnRefreshListener { this.onRefresh() }
            // Fills the cards from locally stored data before any sync result comes in.
            refreshCards()
            binding?.let {
                it.ivConnectState.setOnClickListener { view ->
                    onConnectClick(
                        view
                    )
                }
                it.tvConnectState.setOnClickListener { view ->
                    onConnectTextClick(
                        view
                    )
                }
                it.cardHrv.setOnClickListener { view ->
                    onHrvClick(
                        view
                    )
                }
                it.cardSleep.setOnClickListener { view ->
                    onSleepClick(
                        view
                    )
                }
                it.layoutSleep.setOnClickListener { view ->
                    onSleepCardClick(
                        view
                    )
                }
                it.cardBo.setOnClickListener { view ->
                    onBoClick(
                        view
                    )
                }
                it.cardHeart.setOnClickListener { view ->
                    onHeartClick(
                        view
                    )
                }
                it.cardHeat.setOnClickListener { view ->
                    onHeatClick(
                        view
                    )
                }
                it.cardSport.setOnClickListener { view ->
                    onSportClick(
                        view
                    )
                }
                it.cardBp.setOnClickListener { view ->
                    onBpClick(
                        view
                    )
                }
                it.cardStep.setOnClickListener { view ->
                    onStepClick(
                        view
                    )
                }
                it.cardWeight.setOnClickListener { view ->
                    onWeightClick(
                        view
                    )
                }
            }
            // distinctUntilChanged keeps repeated equal values of battery, BLE status and unit
            // from firing their handlers again.
            LiveDataCenter.getInstance().batteryLiveData.distinctUntilChanged()
                .observe(viewLifecycleOwner) { s -> syncFromBattery(s) }
            SmartBle.getInstance().btStatus.distinctUntilChanged()
                .observe(viewLifecycleOwner) { s -> bleConnectState(s) }
            LiveDataCenter.getInstance().unit.distinctUntilChanged()
                .observe(viewLifecycleOwner) { s -> deviceBind(s) }
            // userInfo and mDate have no distinctUntilChanged, so every posted value redraws the
            // weight card, even a repeated one.
            LiveDataCenter.getInstance().userInfo.observe(viewLifecycleOwner) { s ->
                updateUserInfo(s)
            }
            LiveDataCenter.getInstance().mDate.observe(viewLifecycleOwner) { s ->
                onDateChanged(s)
            }
            // The weight query ends by posting a timestamp to mDate, and that drives onDateChanged
            // through the observer above.
            loadWeightData()
            // The first sync on view creation is not forced, so it is skipped if the refresh
            // layout already reports refreshing.
            syncWatchData(true, false)
        }

        return binding?.root
    }


    /**
     * Redraws the weight card and its date label, but only once user info is loaded. The value is
     * in seconds and is multiplied by 1000 for SimpleDateFormat, so 1700000000 gives the date of
     * 1700000000000 ms.
     */
    fun onDateChanged(dateString: Long?) {
        val user = LiveDataCenter.getInstance().userInfo.value
        if (user != null) {
            updateUserInfo(user)
            binding?.let {

                it.tvWeightDate.text =
                    SimpleDateFormat(dateFormat).format(dateString!! * 1000)
            }

        }
    }

    /**
     * Pull-to-refresh handler: reloads weight, user info and remote data, clears the DB cache,
     * redraws the cards and starts a forced sync.
     */
    fun onRefresh() {
        loadWeightData()
        UserInfoHelper.refreshData()
        if (LiveDataCenter.getInstance().userInfo.value == null) {
            UserInfoHelper.requestUserInfo()
        }
        // The cache is reset before refreshCards so that the card updates read fresh values.
        DbCacheManager.getInstance().reset()
        RemoteDataLoader().load()
        refreshCards()
        // isForce is true here so the sync still runs when the layout already reports refreshing
        // after the pull gesture.
        syncWatchData(false, true)
    }

    /**
     * 暂停同步数据
     */
    override fun stopRefreshing() {
        // Clears the global syncing flag and hides the refresh spinner. DeviceEvent type 23 calls
        // this method.
        SyncState.getInstance().mIsSyncData = false
        if (binding != null) binding?.refreshLayout?.isRefreshing = false
        if (App.syncedCount.get() > App.syncTotal) {
        }
    }

    /**
     * 连接状态点击前往状态页面
     */
    fun onConnectClick(view: View) {
        // Fast repeated taps are ignored, and every card click handler below does the same.
        if (CommonUtils.isFastClick()) {
            return
        }
        goState()
    }

    /**
     * 连接状态文字点击前往状态页面
     */
    fun onConnectTextClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        goState()
    }

    /**
     * hrv卡片点击跳转hrv页面
     */
    fun onHrvClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivity(Intent(context, HrvActivity::class.java))
    }

    /**
     * 睡眠卡片点击跳转睡眠页面
     */
    fun onSleepClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivity(Intent(context, SleepActivity::class.java))
    }

    /**
     * 睡眠数据区域点击跳转睡眠页面
     */
    fun onSleepCardClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivity(Intent(context, SleepActivity::class.java))
    }

    /**
     * 血氧点击跳转血氧页面
     */
    fun onBoClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivity(Intent(context, BOActivity::class.java))
    }

    /**
     * 心率点击跳转心率页面
     */
    fun onHeartClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        // The heart screen is opened through the router, and the series flag it receives decides
        // which heart view it shows.
        ARouter.getInstance().build("/Health/heart")
            .withBoolean("isSeries", healthModel.isSeries())
            .navigation(activity)
    }

    /**
     * 热量点击跳转热量页面
     */
    fun onHeatClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivity(Intent(context, HeatActivity::class.java))
    }

    /**
     * 运动点击跳转运动页面
     */
    fun onSportClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivity(Intent(context, SportActivity::class.java))
    }

    /**
     * 血压点击跳转血压页面
     */
    fun onBpClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivity(Intent(context, BPActivity::class.java))
    }

    /**
     * 体重点击跳转体重页面
     */
    fun onWeightClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        // The weight screen is opened through a router path rather than an activity class.
        ARouter.getInstance().build("/weight/home").navigation()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 is the step screen started by onStepClick. Its returned targetStep is shown
        // on the card and uploaded, and the current value is kept as the default if the key is
        // missing.
        if (requestCode == 100) {
            if (data != null) {
                val targetBundle = data.extras
                targetStep = targetBundle!!.getInt("targetStep", targetStep)
                if (binding != null) binding?.tvTargetStep?.text = "" + targetStep
                DataUploader().upload("syncData")
            }
        } else if (resultCode == 999) {
            // Result code 999 finishes every activity kept in the App's items list and this
            // activity, then kills the process.
            for (activity in (requireActivity().application as App).items) {
                activity.finish()
            }
            requireActivity().finish()
            android.os.Process.killProcess(android.os.Process.myPid())
        }else if (requestCode==1&& a0.b(activity)){
            // For request 1 the sync runs only when a0.b(activity) returns true, and it is neither
            // shown nor forced.
            syncWatchData(false, false);
        }
    }

    /**
     * 测步数点击
     */
    fun onStepClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        startActivityForResult(Intent(context, StepActivity::class.java), 100)
    }


    /**
     * The HRV card is shown only when the model reports HRV support. DeviceEvent types 28, 29 and
     * 100 call this again.
     */
    fun updateVisibility() {
        if (binding != null) {
            binding?.cardHrv?.setVisibility(if (healthModel.isHrvSupported()) View.VISIBLE else View.GONE)
        }
    }


    /**
     * Fills the weight card from the user record. An empty or zero nweight shows the placeholder
     * text and hides the date, BMI bar and pointer; otherwise the weight is shown in kg when unit
     * is 0 and in lb otherwise.
     */
    fun updateUserInfo(user: UserBean.User) {
        if (binding != null) {
            binding?.tvWeightUnit?.setText(getWeightUnitText())
            binding?.tvWeightDate?.setVisibility(
                if (!TextUtils.isEmpty(user.nweight) && (user.nweight.toFloat() != 0f)) View.VISIBLE else View.GONE
            )
            if (TextUtils.isEmpty(user.nweight) || user.nweight.toFloat() == 0f) {
                binding?.tvWeight?.setText(R.string.health_default_value)
                binding?.ivBmiPointer?.setVisibility(View.GONE)
                binding?.bmiBar?.setVisibility(View.GONE)
                binding?.tvWeightEmpty?.setVisibility(View.VISIBLE)
            } else {
                binding?.tvWeightEmpty?.setVisibility(View.GONE)
                // The unit only changes the displayed text. The BMI further down always uses the
                // raw nweight value.
                val weight =
                    if (user.unit == 0) user.nweight.toFloat() else kg2lb(user.nweight.toFloat())
                        .toFloat()
                binding?.tvWeight?.setText(NumberFormat.float2one(weight))
                // The BMI bar needs a non-zero height. Without one, only the weight number is
                // shown.
                if (TextUtils.isEmpty(user.nheight) || (user.nheight.toFloat() == 0f)) {
                    binding?.ivBmiPointer?.setVisibility(View.GONE)
                    binding?.bmiBar?.setVisibility(View.GONE)
                } else {
                    binding?.bmiBar?.setVisibility(View.VISIBLE)
                    binding?.ivBmiPointer?.setVisibility(View.VISIBLE)
                    val weightFloat = LiveDataCenter.getInstance().userInfo.value!!.nweight.toFloat()
                    // BMI is weight divided by the square of the height in metres; for example, 70
                    // / 1.75² ≈ 22.9.
                    val bmiFloat = weightFloat / Math.pow(
                        getHeightInMeters().toDouble(), 2.0
                    ).toFloat()
                    // The bar is split into four equal quarters: below 18.5, 18.5–25, 25–30 and
                    // 30–35. The BMI is placed linearly inside its quarter, and half the pointer
                    // width is subtracted to centre the pointer on that spot.
                    val lp = binding?.ivBmiPointer?.getLayoutParams() as ViewGroup.MarginLayoutParams
                    if (bmiFloat < 18.5) {
                        lp.leftMargin =
                            (binding?.bmiBar!!.layoutParams.width / 4f * (bmiFloat / 18.5f)).toInt() - binding?.ivBmiPointer!!.layoutParams.width / 2
                    } else if (bmiFloat >= 18.5 && (bmiFloat < 25)) {
                        // Example: bar width 400, pointer width 20, BMI 22 gives 100 × (1 +
                        // 3.5/6.5) = 153.8, which becomes 153, minus 10, so a margin of 143.
                        lp.leftMargin =
                            (binding?.bmiBar!!.layoutParams.width / 4f * (1 + (bmiFloat - 18.5f) / 6.5f)).toInt() - binding?.ivBmiPointer!!.layoutParams.width / 2
                    } else if (bmiFloat >= 25 && (bmiFloat < 30)) {
                        lp.leftMargin =
                            (binding?.bmiBar!!.layoutParams.width / 4f * (2 + (bmiFloat - 25f) / 5f)).toInt() - binding?.ivBmiPointer!!.layoutParams.width / 2
                    } else if (bmiFloat >= 30 && (bmiFloat < 35)) {
                        lp.leftMargin =
                            (binding?.bmiBar!!.layoutParams.width / 4f * (3 + (bmiFloat - 30f) / 5f)).toInt() - binding?.ivBmiPointer!!.layoutParams.width / 2
                    } else {
                        // A BMI of 35 or more pins the pointer centre to the right end of the bar.
                        lp.leftMargin =
                            binding!!.bmiBar.layoutParams.width - binding?.ivBmiPointer!!.layoutParams.width / 2
                    }
                    binding?.ivBmiPointer?.setLayoutParams(lp)
                }
            }
        }
    }

    /**
     * 解析数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun Event(event: DeviceEvent<*>) {
        // Dispatches parsed device data to card refreshes. Numeric types are checked first, and
        // the category string is used only for any other type.
        if (binding == null) return
        if (event.type == 23) {
            stopRefreshing()
        } else if (event.type == 28) {
            updateVisibility()
        } else if (event.type == 29 || event.type == 100) {
            updateVisibility()
        } else if (event.type == 5) {
            // The type 5 payload is a SingleStep, and its b field becomes the step target before
            // the step card is redrawn.
            val step = event.data as SingleStep
            binding?.tvStepHint?.setVisibility(View.GONE)
            targetStep = step.b
            cardController!!.updateTodayStepUI()
        } else if (event.type == 11) {
            cardController!!.updateTodayHeatUI()
        } else if (event.type == 0) {
            cardController!!.updateTodayBpUI()
        } else if (event.type == 2) {
            cardController!!.updateTodayBoUI()
        } else if (event.type == 6) {
            cardController!!.updateTodaySportUI()
        } else if (event.type == 8) {
            cardController!!.updateTodaySleepUI()
        } else if (event.type == 3) {
            cardController!!.updateTodaySingHR()
        } else if (event.type == 4) {
            cardController!!.updateTodayLxHUI()
        } else {
            // Heart rate data redraws the series or single heart rate view depending on the model.
            // HRV data is ignored when HRV is not supported, and unknown categories do nothing.
            if (!TextUtils.isEmpty(event.category)) {
                when (event.category) {
                    "HeartRateForm" -> if (healthModel.isSeries()) {
                        cardController!!.updateTodayLxHUI()
                    } else {
                        cardController!!.updateTodaySingHR()
                    }
                    "HrvForm" -> if (healthModel.isHrvSupported()) {
                        cardController!!.updateTodayHrvUI()
                    }

                    "HeatForm" -> cardController!!.updateTodayHeatUI()
                    "BloodOxForm" -> cardController!!.updateTodayBoUI()
                    "SportForm" -> cardController!!.updateTodaySportUI()
                    "BloodPressureForm" -> cardController!!.updateTodayBpUI()
                    "StepForm" -> cardController!!.updateTodayStepUI()
                    "SleepForm" -> cardController!!.updateTodaySleepUI()
                }
            }
        }
    }

    /**
     * 解析手表分包上传的hrv数据：首包记录包数、内容长度和开始时间，
     * 中间包拼接内容，尾包校验crc后解析hrv值并入库
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun HrvEvent(messageEvent: HrvDataEvent) {
        // This runs on an EventBus background thread, and all partial packet state lives in the
        // shared health model, so packets must arrive in order: header, body packets, then tail.
        val model = healthModel
        val data = messageEvent.data
        Log.e("a", "hrvevent data size = " + data.size + "content=" + a0.b(data))
        // Packets shorter than four bytes cannot hold the flag and the two header bytes, so they
        // are dropped.
        if (data.size < 4) {
            return
        }
        val flag = CommonUtils.parseFlag(data[0])
        val head1 = data[2].toInt() and 0xff
        val head2 = data[3].toInt() and 0xff
        val map = HashMap<Any, Any>()
        // A header packet has flag 1 plus the two fixed header bytes, and it must be at least 15
        // bytes long for the fields read below.
        if (flag == 1 && head1 == 171 && head2 == 205) {
            if (data.size < 15) {
                return
            }
            // Each header starts a new record and drops any body bytes buffered so far.
            model.currentHrv = HrvDataEntity()
            model.hrvBuffer = null
            // Byte 5 is the packet index. Index 1 clears records collected in earlier rounds, so
            // later headers in the same round add to the list.
            if (data[5].toInt() == 1) {
                model.hrvList.clear()
            }
            // The pack count from byte 4 is later compared with a tail packet's index to find the
            // last record of the round.
            model.packCount = data[4]
            map.clear()
            a0.b("a", "hrvevent packcout =" + model.packCount)
            a0.b("a", "hrvevent packindex =" + data[5].toInt())
            // Content length is a 3-byte little-endian value: bytes 0x10, 0x02, 0x00 give 16 +
            // 2×256 = 528.
            model.contentLength = ((data[6].toInt() and 0xff)
                    + Math.pow(2.0, 8.0) * (data[7].toInt() and 0xff)
                    + Math.pow(2.0, 16.0) * (data[8].toInt() and 0xff)).toInt()
            a0.b("a", "hrvevent dataCotentlenght =" + model.contentLength)
            // Bytes 9–10 are only logged here; in the tail packet the same bytes become the grade.
            a0.b("a", "hrvevent packetlenght" + ((data[9].toInt() and 0xff)
                    + Math.pow(2.0, 8.0) * (data[10].toInt() and 0xff)).toInt())
            // The start time is a 4-byte little-endian value passed through Int, and it is used as
            // both the start time and the day timestamp.
            val timestampStart: Long = ((data[11].toInt() and 0xff)
                    + Math.pow(2.0, 8.0) * (data[12].toInt() and 0xff)
                    + Math.pow(2.0, 16.0) * (data[13].toInt() and 0xff)
                    + Math.pow(2.0, 24.0) * (data[14].toInt() and 0xff)).toInt().toLong()
            model.currentHrv.setStartTime(timestampStart)
            model.currentHrv.setDayTimestamp(timestampStart)
            a0.b("a", "hrvevent start timestampStart =" + timestampStart)
        } else if (flag == 3 && head1 == 171 && head2 == 205) {
            // Tail packets have flag 3 and need 19 bytes, because bytes 15–18 carry the CRC.
            if (data.size < 19) {
                return
            }
            val timestampEnd: Long = ((data[11].toInt() and 0xff)
                    + Math.pow(2.0, 8.0) * (data[12].toInt() and 0xff)
                    + Math.pow(2.0, 16.0) * (data[13].toInt() and 0xff)
                    + Math.pow(2.0, 24.0) * (data[14].toInt() and 0xff)).toInt().toLong()
            a0.b("a", "hrvevent end timestampEnd =" + timestampEnd)
            val buffer = model.hrvBuffer
            // A tail packet with no body data buffered clears the list and reports -3.
            if (buffer == null) {
                model.hrvList.clear()
                l_2.a(R.id.hrv_finish, -3)
            } else {
                val length = model.contentLength
                // If fewer bytes were buffered than the header announced, the record is dropped.
                // -1 is reported only when this tail is the last pack.
                if (buffer.size < length) {
                    if (model.packCount == data[5]) {
                        l_2.a(R.id.hrv_finish, -1)
                    }
                } else {
                    // Only the announced length is checked by the CRC and decoded, so extra
                    // buffered bytes are ignored.
                    val content = ByteArray(length)
                    System.arraycopy(buffer, 0, content, 0, length)
                    // The packet CRC is read as a 4-byte little-endian value from bytes 15–18.
                    val packetCrc = ((data[15].toInt() and 0xff)
                            + Math.pow(2.0, 8.0) * (data[16].toInt() and 0xff)
                            + Math.pow(2.0, 16.0) * (data[17].toInt() and 0xff)
                            + Math.pow(2.0, 24.0) * (data[18].toInt() and 0xff)).toLong().toInt()
                    var contentCrc = CrcCalculator.a(content)
                    // crc为负数时按字节重新组装，先按大端比较，不一致再按小端
                    if (contentCrc < 0) {
                        val crcBytes = CrcCalculator.a(contentCrc)
                        contentCrc = ((crcBytes[3].toInt() and 0xff)
                                + Math.pow(2.0, 8.0) * (crcBytes[2].toInt() and 0xff)
                                + Math.pow(2.0, 16.0) * (crcBytes[1].toInt() and 0xff)
                                + Math.pow(2.0, 24.0) * (crcBytes[0].toInt() and 0xff)).toLong().toInt()
                        if (packetCrc != contentCrc) {
                            contentCrc = ((crcBytes[0].toInt() and 0xff)
                                    + Math.pow(2.0, 8.0) * (crcBytes[1].toInt() and 0xff)
                                    + Math.pow(2.0, 16.0) * (crcBytes[2].toInt() and 0xff)
                                    + Math.pow(2.0, 24.0) * (crcBytes[3].toInt() and 0xff)).toLong().toInt()
                        }
                    }
                    Log.e("calcCrc32", "calcCrc = " + packetCrc)
                    Log.e("calcCrc32", "temp dataCrc = " + contentCrc)
                    a0.b("a", "hrvevent contentArray size=" + buffer.size)
                    // A CRC mismatch reports -2, and the record is not added.
                    if (packetCrc != contentCrc) {
                        a0.b("a", "hrvevent crc check fail")
                        l_2.a(R.id.hrv_finish, -2)
                    } else {
                        model.currentHrv.setEndTime(timestampEnd)
                        // Content length 8 gives 4 values: 2 HRV values followed by 2 times.
                        val count = model.contentLength / 2
                        val values = IntArray(count)
                        var index = 0
                        // 每两个字节为一个小端值
                        for (i in 0 until count * 2 step 2) {
                            values[index] = (buffer[i].toInt() and 0xff) + ((buffer[i + 1].toInt() and 0xff) shl 8)
                            index++
                        }
                        // 前一半为hrv值，后一半为对应时间
                        val half = count / 2
                        val hrvs = IntArray(half)
                        val times = IntArray(half)
                        System.arraycopy(values, 0, hrvs, 0, half)
                        System.arraycopy(values, half, times, 0, half)
                        model.currentHrv.setHrvs(Arrays.toString(hrvs))
                        model.currentHrv.setTimes(Arrays.toString(times))
                        // The grade comes from bytes 9–10 of the tail packet, little-endian.
                        model.currentHrv.setGrade(((data[9].toInt() and 0xff)
                                + Math.pow(2.0, 8.0) * (data[10].toInt() and 0xff)).toInt())
                        model.hrvList.add(model.currentHrv)
                        a0.d("a", "hrvevent finsh index" + data[5].toInt())
                        a0.d("a", "hrvevent finsh count" + model.packCount)
                        a0.b("a", "hrvevent Hrvs" + Arrays.toString(hrvs))
                        a0.b("a", "hrvevent times" + Arrays.toString(times))
                        // Only when the tail's index equals the header's pack count are all
                        // collected records saved and reported. Earlier tails just add their
                        // record to the list.
                        if (model.packCount == data[5]) {
                            DbHelper.init()
                            a0.d("a", "hrvevent mHrvList data size =" + model.hrvList.size)
                            val hrvList = model.hrvList
                            if (hrvList != null && !hrvList.isEmpty()) {
                                // insertOrReplaceInTx writes the whole list in one transaction, so
                                // a record with the same key replaces the stored one.
                                DbHelper.daoSession.hrvDataEntityDao.insertOrReplaceInTx(hrvList)
                            }
                            // Today's HRV records are read back by day timestamp in seconds and
                            // published through the model's hrvData.
                            val time = DateTime(System.currentTimeMillis())
                            val dayStart = time.h().millis / 1000L
                            val dayEnd = time.g().f().millis / 1000L
                            model.hrvData.a(
                                DbHelper.queryBetween(
                                    HrvDataEntity::class.java,
                                    HrvDataEntityDao.Properties.DayTimestamp,
                                    HrvDataEntityDao.Properties.UserId,
                                    dayStart,
                                    dayEnd
                                )
                            )
                            // On success the content length is reported; the failure paths above
                            // use -1, -2 and -3.
                            l_2.a(R.id.hrv_finish, model.contentLength)
                        }
                    }
                }
            }
        } else {
            // Any other packet, including one whose flag or header bytes do not match, counts as
            // body data. Bytes after the first two are appended to the buffer.
            val buffer = model.hrvBuffer
            if (buffer == null) {
                model.hrvBuffer = Arrays.copyOfRange(data, 2, data.size)
            } else {
                val part = Arrays.copyOfRange(data, 2, data.size)
                val merged = ByteArray(buffer.size + part.size)
                System.arraycopy(buffer, 0, merged, 0, buffer.size)
                System.arraycopy(part, 0, merged, buffer.size, part.size)
                model.hrvBuffer = merged
            }
        }
    }

    /**
     * Sets the today label and redraws every card from current data. For heart rate, the series
     * model uses the LxH view and other models use the single view.
     */
    fun refreshCards() {
        if (binding != null) {
            a0.b(binding?.tvBoTitle, R.string.xueyangbaohedu)

            binding?.tvToday?.setText(DateTime().toString(dateFormat))
        }

        cardController?.let {
            it.updateTodayBoUI()
            it.updateTodayStepUI()
            it.updateTodayBpUI()
            it.updateTodayHrvUI()
            if (healthModel.isSeries()) {
                it.updateTodayLxHUI()
            } else {
                it.updateTodaySingHR()
            }
            it.updateTodayHeatUI()
            it.updateTodaySportUI()
            it.updateTodaySleepUI()
        }
    }

    /**
     * 加载体重数据
     */
    fun loadWeightData() {
        // Until the WeightList flag is set, weight comes from the network through
        // WeightListObserver. After that it is read from the local DB, and onWeightQueried runs on
        // completion.
        val weightList = SyncFlags.isLoaded("WeightList")
        if (!weightList) {
            a0.a().g().compose(a0.a(this, false))
                .subscribe(WeightListObserver(this))
        } else {
            DbHelper.queryAsync(WeightBean::class.java,WeightBeanDao.Properties.DayTimestamp,WeightBeanDao.Properties.UserId,Companion::onWeightQueried)
        }
    }

    companion object {
        @JvmField
        val TAG: String = HealthFrag::class.java.simpleName

        /**
         * Callback for the async weight query. A failed operation changes nothing, and an empty
         * result posts the current time in seconds to mDate.
         */
        fun onWeightQueried(operation: AsyncOperation) {
            if (operation.isCompletedSucessfully) {
                val list = operation.result as List<WeightBean>
                if (!list.isEmpty()) {
                    m.g.f_2.b(list, 1).map { weightBean ->
                        val user = LiveDataCenter.getInstance().userInfo.value
                        user?.let {
                            // Here nheight is treated as centimetres: 170 becomes 1.70 m, so 65 kg
                            // gives a BMI of about 22.5. A missing height skips the BMI.
                            var height =
                                if (TextUtils.isEmpty(user.nheight)) 0f else user.nheight.toFloat()
                            val id: Long = weightBean.id
                            val weight: Float = weightBean.weight
                            val timeStamp: Long = weightBean.dayTimestamp
                            // unit 0 formats the weight in kg; any other value formats it in lb.
                            val measureUnit = LiveDataCenter.getInstance().unit.value as Int
                            val weightTxt: String = if (measureUnit == 0) {
                                NumberFormat.float2one(weight)
                            } else {
                                NumberFormat.float2one(kg2lb(weight).toFloat())
                            }
                            val dateTime: String =
                                sdf.format(timeStamp * 1000)
                            if (height == 0f) {
                                val description: String =
                                    AppContext.context.getString(R.string.bmi_value_no, AppContext.context.getString(R.string.health_default_value));
                            } else {
                                val bmiFloat: Float = weight / Math.pow(
                                    (height / 100).toDouble(), 2.0
                                ).toFloat()
                                val description: String =
                                    AppContext.context.getString(R.string.bmi_value, NumberFormat.float2one(bmiFloat))
                                if (bmiFloat < 18.5) {
                                    val suggestion: String =
                                        AppContext.context.getString(R.string.bmp_level_0);
                                } else if (bmiFloat >= 18.5 && (bmiFloat < 25)) {
                                    val suggestion: String =
                                        AppContext.context.getString(R.string.bmp_level_1);
                                } else if (bmiFloat >= 25 && (bmiFloat < 30)) {
                                    val suggestion: String =
                                        AppContext.context.getString(R.string.bmp_level_2);
                                } else if (bmiFloat >= 30) {
                                    val suggestion: String =
                                        AppContext.context.getString(R.string.bmp_level_3);
                                }
                            }
                            // Each item's day timestamp is posted to mDate, so the observer in
                            // onCreateView redraws the weight date with that value.
                            LiveDataCenter.getInstance().mDate.a(weightBean.dayTimestamp)
                        }
                    }

                } else {
                    val now: Long = Date().time / 1000
                    LiveDataCenter.getInstance().mDate.a(now)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun Event(stateEvent: BluetoothStateEvent) {
        // Reacts only to Bluetooth state 12, which the log labels ON, and only if a device is
        // bound. It then syncs with the history flag set.
        if (12 == stateEvent.state) {
            Log.d(TAG, "BlueStateToothEvent ON")
            if (!BleUtils.hasBoundDevice()) {
                return
            }

            syncWatchData(false, false, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun Event(bleConnectEvent: BleConnectEvent) {
        // A BLE connection change refreshes the connection indicator and starts a non-forced sync.
        cardController?.updateBLEConnectState()
        syncWatchData(false, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(syncDataEvent: SyncDataEvent) {
        // SyncDataEvent triggers only an upload; no local refresh is done here.
        DataUploader().upload("syncData")
    }

    /**
     * 前往状态页面
     */
    fun goState() {
        // An empty saved device name means no device is bound, so the connect screen opens.
        val name = SharedPreUtils.getParam(activity, "deviceName", "") as String
        Log.i(TAG, "goState watchAddress =$name")
        if (TextUtils.isEmpty(name)) {
            startActivity(Intent(context, ConnectActivity::class.java))
            return
        }
        val bleManager = SmartBle.getInstance()
        a0.a("SmartBlegetConnectState:mBleState = " + bleManager.mBleState, Throwable())
        // With a saved device, the connect screen opens only when mBleState is not 2. In state 2
        // the tap does nothing.
        if (bleManager.mBleState != 2) {
            startActivity(Intent(context, ConnectActivity::class.java))
        }
    }

    /**
     * 方法意义：页面刷新接收到广播后UI更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun Event(refreshEvent: RefreshEvent) {
        // Replays the arguments stored when a sync was deferred during the splash screen. Before
        // any deferral they are all false.
        syncWatchData(pendingRefresh, pendingForce, pendingHistory, pendingRealtime)
    }

    override fun syncWatchData(
        isShowUI: Boolean, isForce: Boolean, isHistory: Boolean, isRealTime: Boolean
    ) {
        // While the splash screen is showing, the arguments are saved and nothing runs. A later
        // RefreshEvent starts the sync with them.
        if (SplashActivity.isShowing) {
            pendingRefresh = isShowUI;
            pendingForce = isForce;
            pendingHistory = isHistory;
            pendingRealtime = isRealTime;
            return
        }
        if (binding == null) {
            return
        }
        // A non-forced call is skipped while the spinner is active, so two syncs do not overlap.
        // onRefresh passes isForce true.
        if ((binding as FragmentHealthBinding).refreshLayout.isRefreshing && !isForce) {
            Log.d(TAG, "startSyncWatchData retrun")
            return
        }

        Log.d(TAG, "startSyncWatchData start")
        // The spinner stays on until stopRefreshing clears it, which DeviceEvent type 23 triggers.
        binding?.let { it.refreshLayout.setRefreshing(true) }

        // The saved device name is passed to SyncCallback together with the command list.
        val address: String = SharedPreUtils.getParam(AppContext.context, "deviceName", "") as String
        // Commands run in this order, starting with device info. Only the heart rate command
        // receives the history and real-time flags.
        val cmdList = mutableListOf<SyncCommand>()
        cmdList.add(DeviceInfoCommand())
        cmdList.add(StepCommand())
        cmdList.add(SleepCommand())
        cmdList.add(SportCommand())
        cmdList.add(HeartRateCommand(isHistory, isRealTime))
        cmdList.add(BloodOxygenCommand())
        cmdList.add(BloodPressureCommand())
        cmdList.add(HeatCommand())

        // The chain starts at index 0 and gets the same callback both in its constructor and in
        // proceed.
        val cmd = SyncCallback(this, address)
        SyncCommandChain(cmdList, 0, cmd).proceed(cmd)
    }


}
