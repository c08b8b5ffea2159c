package com.health.yanhe.mine.notification

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.databinding.NotificationSwitchIconItemBinding
import app.databinding.NotificationSwitchNoIconItemBinding
import app.epoxy.models.NotificationSwitchIconItemModel
import app.epoxy.models.NotificationSwitchNoIconItemModel
import app.epoxy.models.NotificationTipItemHolder
import app.mine.callbacks.EventPostRunnable
import app.util.MiscHelpers
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.device.message.MessageHelper
import com.health.yanhe.device.message.NotifyAppType
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import model.NotificationState
import notifications.NotificationItem

/**
 * The watch's notification switches ("choose apps" on the message settings, routes /notification/y00x): a master
 * switch and one switch per app, kept per watch in the messageSwitch table that MessageHelper reads before it
 * forwards a notification. Y001/Y006/Y007NotificationMangerActivity differ in their rows' listeners.
 */
abstract class NotificationMangerBaseActivity : RVBaseActivity() {

    /** The watch whose switches are shown, handed in by the route as "deviceInfo". */
    @JvmField
    var deviceInfo: YheDeviceInfo? = null

    val viewModel: SwitchViewModel by viewModel()

    /** The master switch; setting it stores the new state. */
    val switchState = SwitchState()

    lateinit var rxPermissions: RxPermissions

    /** The pending permission request, disposed with the screen. */
    var disposable: Disposable? = null

    class SwitchViewModel(initialState: NotificationState) : NotificationViewModel(initialState)

    inner class SwitchState {
        var isChecked: Boolean
            get() = withState(viewModel) { it.isAllChecked }
            set(value) = viewModel.updateAllSwitch(value)
    }

    override fun getLayoutId(): Int = R.string.notification_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceInfo = intent.getParcelableExtra("deviceInfo")
        rxPermissions = RxPermissions(this)
        viewModel.onEach { invalidate() }
        val device = deviceInfo ?: return
        lifecycleScope.launch {
            // A watch that has no switches yet gets its model's defaults first.
            MessageHelper.preInitMessageSwitch(device)
            val items = AppDatabase.messageControlDao().findAll(device.sn).distinctBy { it.type }.mapNotNull { row ->
                NotifyAppType.values().firstOrNull { it.code() == row.type }?.let { NotificationItem(row.sort, it, row.open == 1) }
            }
            // The master switch's state comes first: its row shows with the list, so its listener never hears this.
            viewModel.updateAllSwitch(items.any { it.isChecked })
            viewModel.updateList(items)
        }
    }

    abstract fun tipBinder(model: NotificationTipItemHolder): OnModelBoundListener<NotificationTipItemHolder, DataBindingEpoxyModel.DataBindingHolder>

    abstract fun allSwitchListener(model: NotificationSwitchNoIconItemModel, holder: DataBindingEpoxyModel.DataBindingHolder): CompoundButton.OnCheckedChangeListener

    abstract fun itemSwitchListener(model: NotificationSwitchIconItemModel, holder: DataBindingEpoxyModel.DataBindingHolder): CompoundButton.OnCheckedChangeListener

    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        add(NotificationTipItemHolder().apply {
            id("tip")
            setBoundListener(tipBinder(this))
        })
        if (state.items.isNotEmpty()) add(NotificationSwitchNoIconItemModel().apply {
            withAll()
            setTitle(getString(R.string.msg_config_notify_title))
            setList(state.items)
            setCheck(state.isAllChecked)
            setClickListener(OnModelBoundListener<NotificationSwitchNoIconItemModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ ->
                (holder.dataBinding as NotificationSwitchNoIconItemBinding).switchButton.setOnCheckedChangeListener(allSwitchListener(model, holder))
            })
            setBoundListener(MiscHelpers)
        })
        state.items.forEach { item ->
            add(NotificationSwitchIconItemModel().apply {
                id(item.appType.name)
                setItem(item)
                // An app's switch may be used only while the master switch is on.
                setEnable(state.isAllChecked)
                setClickListener(OnModelBoundListener<NotificationSwitchIconItemModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ ->
                    (holder.dataBinding as NotificationSwitchIconItemBinding).switchButton.setOnCheckedChangeListener(itemSwitchListener(model, holder))
                })
                setVisibilityListener(OnModelUnboundListener<NotificationSwitchIconItemModel, DataBindingEpoxyModel.DataBindingHolder> { _, holder ->
                    (holder.dataBinding as NotificationSwitchIconItemBinding).switchButton.setOnCheckedChangeListener(null)
                })
            })
        }
    }

    fun updateItem(item: NotificationItem, checked: Boolean) {
        viewModel.updateItem(item.copy(isChecked = checked))
    }

    /** Stores one app's switch for the watch sn and shows it. */
    fun updateSwitch(sn: String?, open: Boolean, item: NotificationItem) {
        lifecycleScope.launch {
            AppDatabase.messageControlDao().updateOpen(sn, item.appType.code(), if (open) 1 else 0)
            updateItem(item, open)
        }
    }

    /** Turns every app of the watch sn off. */
    fun closeAllSwitchState(sn: String?) {
        lifecycleScope.launch {
            AppDatabase.messageControlDao().closeAll(sn)
            viewModel.closeAllList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.run { if (!isDisposed) dispose() }
    }
}

/**
 * The confirm action of the call-permission tip: asks for the four call permissions; once they are granted the
 * phone switch is stored on, else the switch goes back off.
 */
fun showPhoneTip(activity: NotificationMangerBaseActivity, item: NotificationItem, buttonView: CompoundButton): () -> Unit = {
    activity.disposable = activity.rxPermissions.request(
        "android.permission.ANSWER_PHONE_CALLS",
        "android.permission.READ_CALL_LOG",
        "android.permission.READ_CONTACTS",
        "android.permission.READ_PHONE_STATE"
    ).subscribe { granted ->
        if (granted) {
            Handler(Looper.getMainLooper()).postDelayed(EventPostRunnable.INSTANCE, 200L)
            activity.updateSwitch(activity.deviceInfo?.sn, true, item)
        } else {
            buttonView.isChecked = false
            Toast.makeText(activity, R.string.end_call_tip, Toast.LENGTH_SHORT).show()
        }
    }
}
