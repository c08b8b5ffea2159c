/*
 * Shows the alarms of one watch in a list, loads them from the watch, and deletes them. Every
 * device-specific step branches on deviceInfo's yheDeviceType ordinal: 0 goes through bleManager's
 * settings API or AlarmClockSyncTask, 1 through AlarmTask and SetAlarmTask, and 2 through
 * DeviceSettingsMgr's kept commands and DeviceCommandSender. alarmList is the state shared by all
 * of them. A list position from the adapter is an index into alarmList, which deletion, editing
 * and the add-limit check all rely on. onCreateView must run first because it reads deviceInfo and
 * the views that refreshAlarms and showAlarmList use. A loading dialog with a 15-second timeout
 * covers each sync.
 */
package com.health.yanhe.calendar.schedule.add

import app.alarm.AlarmAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.PageTrackingFragment
import app.ble.task.AlarmTask
import app.callback2.ConnectStateCallback
import connection.ConnectFailure
import app.ble.task.SetAlarmTask
import app.zalranix.BytesUtils
import app.callbacks2.ToastRunnable
import com.android.tu.loadingdialog.R as LoadingR
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.pacewear.future.Promise
import com.pacewear.protocal.model.health.AlarmData
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import events.EventBus
import core.TaskBase
import device.DeviceManager
import tipdialog.DialogHost
import app.helper.NumberUtils
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import vh.OutgoingRequest
import app.handlers.MultiCallback
import com.health.yanhe.App
import logging.Logger3
import app.transfer3.ToastEvent
import result.ListResponse
import com.alibaba.android.arouter.launcher.ARouter
import app.sync.AlarmClockSyncTask
import app.titlebar.TitleBarHelper
import click.setThrottleClickListener
import app.util.SportHelpers
import com.android.tu.loadingdialog.LoadingDailog
import java.util.Collections

class AlarmVpFrag : PageTrackingFragment(), AlarmAdapter.AlarmItemListener {

    /**
     * Null means nothing has been loaded yet. An empty list means the watch reported no alarms.
     * loadData and addAlarm both tell these two cases apart.
     */
    @JvmField
    var alarmList: ArrayList<AlarmData>? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var adapter: AlarmAdapter? = null

    //数据为空时显示的view
    @JvmField
    var emptyView: RelativeLayout? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    var deviceInfo: YheDeviceInfo? = null

    /**
     * Only showLoading creates it. Only dismissLoadingDialog closes it, because the dialog cannot
     * be cancelled by the user.
     */
    var loadingDialog: LoadingDailog? = null

    val TAG: String by lazy { AlarmVpFrag::class.java.simpleName }

    /**
     * Main-thread handler that holds the 15-second sync timeout posted by syncAlarmData.
     */
    val handler = Handler(Looper.getMainLooper())
    val syncTimeoutTask = Runnable {
        dismissLoadingDialog()
    }

    /**
     * Registered in onCreateView and removed in onDestroyView, so the callbacks reach this
     * fragment only while its view exists. The isAdded checks guard calls that arrive after it is
     * detached.
     */
    val connectionListener: ConnectStateCallback = object : ConnectStateCallback {
        override fun onConnected() {
            if (!isAdded) return
            // A reconnect refreshes the list only while both this page and its parent fragment are
            // visible.
            if (visible && parentFragment!!.isVisible) refreshAlarms()
            Log.i("alarm connect", "connected")
        }

        override fun onConnecting() {
            if (!isAdded) return
            Log.i("alarm connect", "connecting")
        }

        override fun onDisconnected() {
            if (!isAdded) return
            // A disconnect stops the pull-to-refresh spinner, since the sync in progress may never
            // report back.
            if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing) {
                swipeRefreshLayout!!.isRefreshing = false
            }
        }

        override fun onHardToConnect() {}

        override fun onConnectFailure(failure: ConnectFailure) {}

    }

    /**
     * The shared device instance, queried for isConnected and used by the mode 0 delete.
     */
    val bleManager: DeviceManager.DeviceInstance = DeviceManager.DeviceInstance.instance

    override fun onItemDelete(position: Int) {
        try {
            // An exception from a position outside the list is caught and ignored.
            if (alarmList != null && alarmList!!.isNotEmpty()) {
                val data = alarmList!![position]
                deleteAlarm(data, position)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * If the alarms are already loaded, the cached list is shown again without asking the watch.
     * Only a connected device with no list yet triggers a sync.
     */
    override fun loadData() {
        if (bleManager.isConnected) {
            if (alarmList == null) {
                refreshAlarms()
            } else {
                showAlarmList(alarmList)
            }
        } else {
            // With no connection, the empty view is shown instead of the list, even if alarms were
            // loaded before.
            emptyView!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
            Toast.makeText(
                context,
                resources.getString(R.string.watch_disconnect),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Removes alarmList[position] from the watch, and from the screen only after the device
     * confirms, except in mode 2. A blocking dialog stays up until each branch reaches its own
     * dismiss.
     */
    fun deleteAlarm(data: AlarmData, position: Int) {
        // Drops repeated taps so the same row is not deleted twice.
        if (NumberUtils.isFastClick()) return
        if (deviceInfo!!.connected.not()) {
            SportHelpers.postEvent(R.string.watch_disconnect, 1)
            return
        }
        val builder = DialogHost.Builder(
            requireActivity()
        )
        builder.type = 1
        builder.message =
            App.context.resources.getString(
                R.string.set_alarm_tip
            )
        val host = builder.build()
        host.show()
        // Builds a fresh AlarmData from data's values and then calls p(0). The mode 0 and mode 1
        // requests are both built from this copy.
        val adds: ArrayList<AlarmData> = ArrayList()
        val addsData = AlarmData()
        addsData.s(data.e())
        addsData.v(data.h())
        addsData.z(data.l())
        addsData.r(data.d())
        addsData.t(data.f())
        addsData.u(data.g())
        addsData.A(data.m())
        addsData.y(data.k())
        addsData.q(data.c())
        addsData.o(data.a())
        addsData.x(data.j())
        addsData.w(data.i())
        addsData.p(0)

        // 按设备类型选择删除方式
        when (deviceInfo!!.yheDeviceType.ordinal) {
            // Mode 0 sends a one-element list through the settings API. The local row is removed
            // only in the promise's then branch; catchError leaves the list as it is and shows a
            // failure toast.
            0 -> {
                adds.add(addsData)
                val promise = bleManager.settingsApi.setAlarms(adds) as Promise.PromiseHandle<*>
                promise.then {
                    host.dismiss()
                    alarmList?.removeAt(position)
                    showAlarmList(alarmList)
                }
                promise.catchError {
                    host.dismiss()
                    SportHelpers.postEvent(R.string.fail, 1)
                }
            }

            1 -> {
                // The first argument is 0, e() is converted by BytesUtils.intToBytes, and g, m, k,
                // c, a, j and i are packed one byte each in that order. toByte keeps only the low
                // eight bits of each value.
                val b = SetAlarmTask(
                    0, BytesUtils.intToBytes(
                        addsData.e().toInt()
                    ), addsData.h().toByte(), addsData.d().toByte(), addsData.f().toByte(),
                    ByteArray(0).plus(addsData.g().toByte()).plus(addsData.m().toByte())
                        .plus(addsData.k().toByte()).plus(addsData.c().toByte())
                        .plus(addsData.a().toByte()).plus(addsData.j().toByte())
                        .plus(addsData.i().toByte()), addsData.l().toByte(), deviceInfo!!.toWatchInfo()
                )
                b.setCallback(object : TaskBase.Callback() {
                    override fun onResult(sender: TaskBase, data: Any?) {
                        // A null result is reported to the user as a disconnected watch.
                        if (data == null) {
                            EventBus.post {
                                host.dismiss()
                                SportHelpers.postEvent(R.string.watch_disconnect, 1)
                            }
                            return
                        }
                        // Any result that is not a Result is ignored, and the dialog stays open.
                        if (data !is Result<*>) return
                        if (data.isSuccess) {
                            EventBus.post { host.dismiss() }
                            // Only a payload byte of 0 removes the row. Any other byte keeps the
                            // row and posts a failure toast.
                            if (data.getOrThrow() as Byte == 0.toByte()) {
                                EventBus.post {
                                    host.dismiss()
                                    alarmList?.removeAt(position)
                                    showAlarmList(alarmList)
                                }
                            } else {
                                host.dismiss()
                                EventBus.post(ToastEvent(R.string.fail, 1))
                                Log.i(
                                    "删除闹钟", "删除闹钟失败"
                                )
                            }
                        } else {
                            EventBus.post {
                                host.dismiss()
                                SportHelpers.postEvent(R.string.fail, 1)
                            }
                            Log.i(
                                "删除闹钟", "删除闹钟失败"
                            )
                        }
                    }
                })
                b.execute()
            }

            2 -> {
                // Mode 2 deletes the alarm at its position on the watch, as the watch reports a deletion; the rest move up.
                DeviceCommandSender.send(OutgoingRequest("删除闹钟", byteArrayOf(-85, 0, 9, -1, 0x73, -128, position.toByte(), 2, 0, 0, 0, 0), true))
                // Removes the same index from the commands DeviceSettingsMgr keeps. syncAlarmData
                // rebuilds mode 2's list from them, so the next refresh matches the shortened
                // list.
                DeviceSettingsMgr.getSettings(deviceInfo!!.mac).pendingCommands.removeAt(position)
                host.dismiss()
                alarmList?.removeAt(position)
                showAlarmList(alarmList)
            }
        }
    }

    /**
     * Also cancels the sync timeout, so a timeout cannot fire after the sync has finished.
     */
    fun dismissLoadingDialog() {
        // Clears every pending runnable on this handler, not only the timeout.
        handler.removeCallbacksAndMessages(null)
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * A null or empty list shows the empty view. Any other list replaces the adapter completely,
     * so row positions always match indices into the list passed in.
     */
    fun showAlarmList(clocks: List<AlarmData>?) {
        if (!clocks.isNullOrEmpty()) {
            emptyView!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            recyclerView!!.layoutManager = LinearLayoutManager(context)
            adapter = AlarmAdapter(context, clocks)
            adapter!!.itemListener = this
            adapter!!.host = MultiCallback(this, 0)
            // The adapter can ask for a full reload from the watch through refreshAlarms.
            adapter!!.onDataChanged = { refreshAlarms() }
            recyclerView!!.adapter = adapter
        } else {
            emptyView!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }
    }

    /**
     * 刷新闹钟列表的函数
     *
     */
    fun refreshAlarms() {
        // Returns before onCreateView has set the views, so calls made earlier do nothing.
        if (swipeRefreshLayout == null) return
        swipeRefreshLayout!!.isRefreshing = true
        // The spinner starts before the connection check, so the disconnected branch must turn it
        // off again.
        if (deviceInfo!!.connected) {
            syncAlarmData()
        } else {
            swipeRefreshLayout!!.isRefreshing = false
            EventBus.post(ToastRunnable(R.string.watch_disconnect, 1))
        }
    }

    /**
     * Starts the loading dialog and a 15-second timeout, then loads the list in the way the device
     * type requires. Each path replaces alarmList and clears the dialog and the spinner when it
     * finishes.
     */
    fun syncAlarmData() {
        // context!! requires the fragment to be attached.
        showLoading(context!!.getString(R.string.syncing))
        // 超时后关闭加载框
        handler.postDelayed({
            dismissLoadingDialog()
            swipeRefreshLayout?.isRefreshing = false
        }, 15_000L)
        when (deviceInfo!!.yheDeviceType.ordinal) {
            2 -> {
                // Mode 2 builds the list at once from DeviceSettingsMgr, with no round trip to the
                // watch, so the dialog is dismissed in the same call.
                val b = DeviceSettingsMgr.getSettings(deviceInfo!!.mac)
                val log = Logger3.withTag(TAG)
                log.log("settings " + b.pendingCommands.joinToString("\n") {
                    "switch=" + it.enabled + " time=" + it.minutes + " repeat = " + it.repeat + " oldType=" + it.oldType
                })
                // The watch's alarms as it reported them and the app set them, one row each (id: its position).
                alarmList = ArrayList(b.pendingCommands.mapIndexed { i, a ->
                    AlarmData().apply {
                        // For a value with minutes 450 and repeat 5 (binary 101), r receives 7 and
                        // t receives 30. u, A, y, q, o, x and w receive bits 0 to 6 of repeat,
                        // here 1, 0, 1, 0, 0, 0, 0.
                        s(i.toLong()); v(if (a.enabled) 1 else 0); r((a.minutes / 60).toLong()); t((a.minutes % 60).toLong())
                        u((a.repeat and 1).toLong()); A((a.repeat shr 1 and 1).toLong()); y((a.repeat shr 2 and 1).toLong())
                        q((a.repeat shr 3 and 1).toLong()); o((a.repeat shr 4 and 1).toLong()); x((a.repeat shr 5 and 1).toLong())
                        w((a.repeat shr 6 and 1).toLong()); z(0)
                    }
                })
                showAlarmList(alarmList)
                dismissLoadingDialog()
                swipeRefreshLayout!!.isRefreshing = false
            }

            // Mode 1 asks the watch through AlarmTask. The reply is handled in the callback, and
            // UI updates are posted through EventBus.
            1 -> {
                val task = AlarmTask(deviceInfo!!.toWatchInfo())
                task.setCallback(object : TaskBase.Callback() {
                    override fun onResult(sender: TaskBase, data: Any?) {
                        if (data == null) {
                            EventBus.post {
                                dismissLoadingDialog()
                                swipeRefreshLayout?.isRefreshing = false
                            }
                            return
                        }
                        // Any result that is not a Result is ignored. The dialog then stays until
                        // the 15-second timeout closes it.
                        if (data !is Result<*>) return

                        if (data.isSuccess) {
                            data.getOrNull()?.let { value ->
                                val list = (value as ListResponse).list as ArrayList<AlarmData>
                                alarmList = list
                                // Sorts in place by e() in ascending order. alarmList refers to
                                // the same list, so the rows are shown sorted.
                                Collections.sort(list) { first, second -> first.e().compareTo(second.e()) }
                                EventBus.post {
                                    showAlarmList(alarmList)
                                    dismissLoadingDialog()
                                    swipeRefreshLayout?.isRefreshing = false
                                }
                            }
                        } else {
                            EventBus.post {
                                dismissLoadingDialog()
                                swipeRefreshLayout?.isRefreshing = false
                            }
                        }
                    }
                })
                task.execute()
            }

            // Mode 0 uses AlarmClockSyncTask and updates the views directly inside its callback.
            0 -> {
                val task: TaskBase = AlarmClockSyncTask()
                task.setCallback(object : TaskBase.Callback() {
                    override fun onResult(sender: TaskBase, data: Any?) {
                        if (data == null) {
                            dismissLoadingDialog()
                            swipeRefreshLayout?.isRefreshing = false
                        } else {
                            data as Result<*>
                            if (data.isFailure.not()) {
                                // A null payload is stored as null, which showAlarmList displays
                                // as the empty view.
                                alarmList = data.getOrThrow() as ArrayList<AlarmData>?
                                showAlarmList(alarmList)
                            }
                            dismissLoadingDialog()
                            swipeRefreshLayout?.isRefreshing = false
                        }
                    }
                }, true)
                task.execute()
            }
        }
    }

    /**
     * Creates a dialog only when none is showing, so repeated syncs reuse the first dialog.
     */
    private fun showLoading(text: String) {
        if (activity != null && requireActivity().isFinishing) {
            return
        }

        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        val activity = activity
        val view = LayoutInflater.from(activity).inflate(LoadingR.layout.dialog_loading, null)
        val dialog = LoadingDailog(activity, LoadingR.style.MyDialogStyle)
        view.findViewById<TextView>(LoadingR.id.tipTextView).text = text
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        loadingDialog = dialog
        loadingDialog!!.show()
    }

    /**
     * Only result code 4112 causes a refresh, whatever the request code was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 4112) return
        else{
            refreshAlarms()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_alarmvp, container, false)
        // Every later use of deviceInfo!! needs this argument, which newInstance supplies.
        deviceInfo = arguments?.getParcelable("deviceInfo")
        recyclerView = view.findViewById(R.id.rv_alarmlist)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        emptyView = view.findViewById(R.id.rl_empty)
        val fab: FloatingActionButton = view.findViewById(R.id.fb_button)
        // The add button checks the connection here, and addAlarm checks it again before opening
        // the add screen.
        fab.setThrottleClickListener(checkLogin = false, action = {
            if (deviceInfo!!.connected) {
                val intent = Intent()
                intent.putExtra("type", "add")
                addAlarm()
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.watch_disconnect),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        val title = view.findViewById<QMUITopBarLayout>(R.id.title_bar)
        title.setTitle(R.string.alarm)
        // Despite its name, rightBtn is the back button added on the left, and it closes the
        // activity.
        val rightBtn = title.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        )

        rightBtn.setOnClickListener { requireActivity().finish() }

        TitleBarHelper.instance.applyTitleStyle(title.titleView)
        // Runs after swipeRefreshLayout has been assigned; otherwise refreshAlarms would return
        // without syncing.
        refreshAlarms()
        bleManager.addConnectListener(connectionListener)
        swipeRefreshLayout?.setOnRefreshListener {
            refreshAlarms()
        }
        return view
    }

    /**
     * Opens the add screen with request code 4113, after checking the connection, that a list is
     * loaded and the per-device limit.
     */
    private fun addAlarm() {
        if (!deviceInfo!!.connected) {
            SportHelpers.postEvent(R.string.watch_disconnect, 1)
            return
        }
        // With no list loaded yet, this tap only starts a sync, and the user has to tap again to
        // add.
        if (alarmList == null) {
            syncAlarmData()
            return
        }
        // 不同设备支持的闹钟数量上限不同
        when (deviceInfo!!.yheDeviceType.ordinal) {
            // Limits by ordinal: 10 for mode 0, 5 for mode 1 and 8 for mode 2. For example, mode 1
            // with 5 alarms is refused, and mode 1 with 4 alarms goes on. Other ordinals have no
            // limit.
            0 -> if ((alarmList?.size ?: 0) >= 10) {
                SportHelpers.postEvent(R.string.alarm_clock_limit_tip, 1)
                return
            }

            1 -> if ((alarmList?.size ?: 0) >= 5) {
                SportHelpers.postEvent(R.string.alarm_clock_limit_tip, 1)
                return
            }

            2 -> if ((alarmList?.size ?: 0) >= 8) {
                SportHelpers.postEvent(R.string.alarm_clock_limit_tip, 1)
                return
            }
        }
        ARouter.getInstance()
            .build("/watch_ALARM/add")
            .withParcelable("deviceInfo", deviceInfo!!)
            .navigation(activity, 4113)
    }

    /**
     * 移除 DeviceManager 的连接状态监听器和所有待处理的任务。
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending 15-second timeout, which would otherwise touch swipeRefreshLayout
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
        bleManager.removeConnectListener(connectionListener)
    }

    /**
     * Opens the edit screen for alarmList[position] with request code 4105. It relies on the list
     * being loaded, because rows exist only after showAlarmList.
     */
    override fun onItemClick(position: Int) {
        if (NumberUtils.isFastClick()) return
        if (!deviceInfo!!.connected) {
            SportHelpers.postEvent(R.string.watch_disconnect, 1)
            return
        }
        ARouter.getInstance()
            .build("/watch_ALARM/edit")
            .withParcelable("deviceInfo", deviceInfo!!)
            .withParcelable("alarmData", alarmList!![position])
            .navigation(activity, 4105)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /** The alarm page of the watch [deviceInfo]. */
        fun newInstance(deviceInfo: YheDeviceInfo) = AlarmVpFrag().apply {
            // Stores deviceInfo under the key onCreateView reads back.
            arguments = Bundle().apply { putParcelable("deviceInfo", deviceInfo) }
        }
    }
}
