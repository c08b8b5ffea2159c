package com.health.yanhe.mine.ota

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.DeviceFunctionItme1Binding
import app.databinding.DeviceFunctionItme2Binding
import app.epoxy.models.DeviceListItemModel
import app.epoxy.models.FunctionItemModel
import app.epoxy.models.GartaroFunctionItemModel
import app.transfer3.ToastEvent
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.OTARVBaseActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.mvp.MVPBaseActivityy001OTA
import com.health.yanhe.mine.store.DialManagerActivity
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import command.DeviceCommandSender
import databinding.ActivityRvBaseBinding
import events.EventBus
import blecallback.DialogCallback

/* The Y001 device page's (GartaroOTAActivity) menu, listeners and taps, and the names it reads its base under. */

/** A row of the title bar's "more" menu. */
class MenuItemData(val title: String, val listener: View.OnClickListener)

object MenuAdapter {
    enum class MenuType { TAB }
}

enum class DeviceId { Y001 }

/** The title bar's "more" menu: a popup under the title bar, one row a [MenuItemData]. */
object MenuUtils {
    fun toTopBarMenusNew(activity: MVPBaseActivityy001OTA, list: List<MenuItemData>) = TopBarMenu(activity)
}

class TopBarMenu(private val activity: MVPBaseActivityy001OTA) {
    private val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val popup = QMUIPopups.popup(activity).view(rows).preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
    private var items: List<MenuItemData> = emptyList()

    fun tip() = this

    fun setOnlyList(list: List<MenuItemData>, type: MenuAdapter.MenuType) {
        items = list
    }

    /** Shows the rows; a tap closes the menu and runs [listener], or the row's own listener when it is null. */
    fun setMenuClickListener(listener: View.OnClickListener?, device: DeviceId) {
        rows.removeAllViews()
        items.forEach { item ->
            rows.addView(TextView(activity).apply {
                text = item.title
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    popup.dismiss()
                    (listener ?: item.listener).onClick(it)
                }
            })
        }
        popup.show(activity.getViewBinding().titleBar)
    }
}

/** Listens on the watch manager while the page is open. */
class GartaroOtaStateListener : DialogCallback

/** The guide row: its item's own action (the help page). */
class DeviceItemClickListener(private val activity: GartaroOTAActivity) :
    OnModelBoundListener<DeviceListItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DeviceListItemModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        ViewClickHelper.click(holder.dataBinding.root) { model.item().action?.onClick(holder.dataBinding.root) }
    }
}

/** The notifications / alarm card: the left half opens the notification switches, the right the alarms; grey while the watch is away. */
class AlarmClickListener(private val activity: GartaroOTAActivity) :
    OnModelBoundListener<GartaroFunctionItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: GartaroFunctionItemModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val binding = holder.dataBinding as DeviceFunctionItme2Binding
        ViewClickHelper.click(binding.clLeft) { openConnected(activity, "/notification/y001") }
        ViewClickHelper.click(binding.clRight) { openConnected(activity, "/alarm/main") }
        val title = if (model.connect()) 0xff333333.toInt() else 0xff999999.toInt()
        val desc = if (model.connect()) 0xff666666.toInt() else 0xff999999.toInt()
        binding.tvTwo.setTextColor(title)
        binding.tvOne.setTextColor(desc)
        binding.tvFour.setTextColor(title)
        binding.tvThree.setTextColor(desc)
    }
}

/** The time card: sets the watch's clock to the phone's. */
class SyncTimeClickListener(private val activity: GartaroOTAActivity) :
    OnModelBoundListener<FunctionItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: FunctionItemModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val binding = holder.dataBinding as DeviceFunctionItme1Binding
        ViewClickHelper.click(binding.clLeft) {
            if (!withState(activity.viewModel) { it.isBound() }) {
                EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
            } else {
                DeviceCommandSender.syncTime()
            }
        }
    }
}

private fun openConnected(activity: GartaroOTAActivity, path: String) {
    if (!withState(activity.viewModel) { it.isBound() }) {
        EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
        return
    }
    ARouter.getInstance().build(path).withParcelable("deviceInfo", activity.deviceInfo!!).navigation()
}

/** The state row's retry: connect the watch again. */
class BatteryRetryClick(private val activity: GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        if (withState(activity.viewModel) { it.isBound() }) return
        YheDeviceManager.connectDevice(activity, activity.deviceInfo!!)
    }
}

/** The dial store's "more": the dial manager for this watch. */
class WatchStoreMoreClick(private val activity: GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, DialManagerActivity::class.java).putExtra("deviceInfo", activity.deviceInfo))
    }
}

/** The device-information row: the watch's information page. */
class DeviceInfoClick(private val activity: GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/device/info").withParcelable("deviceInfo", activity.deviceInfo).navigation()
    }
}

/** The Y006 band's function card halves, as [OtaWatchStoreBinder]'s other branch names them: notifications, alarms. */
class Y006LeftClick(private val model: GartaroFunctionItemModel, private val activity: Y006GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/notification/y006").withParcelable("deviceInfo", activity.deviceInfo).navigation()
    }
}

class Y006RightClick(private val model: GartaroFunctionItemModel, private val activity: Y006GartaroOTAActivity) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/alarm/main").withParcelable("deviceInfo", activity.deviceInfo).navigation()
    }
}

/** The page's dial pictures load as in [GartaroOTAActivity.loadDialImage]. */
fun GartaroOTAActivity.Companion.loadDialBackground(activity: GartaroOTAActivity, context: android.content.Context, url: String, view: View) =
    GartaroOTAActivity.loadDialImage(activity, context, url, view)

/** Rebuilds the page on every change of [viewModel]'s state. */
fun <S : MavericksState> MavericksView.onEach(viewModel: MavericksViewModel<S>, action: suspend (S) -> Unit) =
    viewModel.onEach(action = action)

/** The page's binding and log tag under the names it reads them by. */
val MVPBaseActivityy001OTA.viewBinding: ActivityRvBaseBinding get() = getViewBinding()

val ActivityRvBaseBinding.titleView get() = titleBar

fun OTARVBaseActivity.logTag() = logT

/** A watch's local row id as text; no id gives an empty text. */
fun Long?.orEmpty(): String = this?.toString().orEmpty()
