/*
 * Turns a reminder's settings into Epoxy rows on the health reminders page and wires each row to a
 * switch or a picker. Each add function puts a title row into the group, with the reminder's key
 * as its id. While the reminder is on, it also adds one row per value. A tap opens a bottom-sheet
 * list or a time picker, and a switch runs through BleTaskTipHelper. Every path ends by passing
 * the page's callback a copy of the item with one field changed. Rows show the item as it was when
 * they were built, so a change appears only once the group is built again from the new item.
 */
package com.health.yanhe.healthremind

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.OnModelBoundListener
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.alarm2.RepeatHelper
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindTitleConfigItemModel
import databinding.RemindTitleConfigItemBinding
import kotlin.jvm.internal.Ref
import remind.HeartItem
import remind.ItemData
import remind.TitleInfo
import settings.ReminderSettings
import java.util.Calendar

/** The reminder as the health reminders page edits it. */
fun ReminderSettings.toItemData(type: SettingsType) =
    ItemData(type, startHour, startMinute, endHour, endMinute, workMode, enabled, repeatMode)

/**
 * Pads a number to two digits, so 9 shows as 09 and a time of 7:5 shows as 07:05. Every hour and
 * minute on a row goes through this.
 */
private fun Int.twoDigits() = "%02d".format(this)

/**
 * Builds the reminder groups of the health reminders page ([Y007HealthRemindActivity]): a title row
 * with the reminder's switch and, while it is on, a row for each of its values. Each edit goes to
 * the page's callback, which stores it, sends it to the watch and shows it.
 */
object HealthRemindHelper {
    /** The interval picker's choices, in minutes. */
    val options = listOf("15", "30", "45", "60", "90", "120")

    /** True when bit [index] of the repeat days [value] is set. */
    @JvmStatic
    fun isBitSet(value: Int, index: Int) = value shr index and 1 == 1

    /** A list of [options] titled [title], each shown with [unit]; the one tapped goes to [onPick]. */
    fun showPicker(context: Context, options: List<String>, title: String, unit: String, onPick: (String) -> Unit) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
        builder.setTitle(title)
        // The text shows the option followed by the unit, for example "30" plus titleInfo.unit.
        // The tag is the bare option, so onPick gets only the digits, and callers can call toInt
        // on them.
        options.forEach { builder.addItem("$it $unit", it) }
        // The sheet is dismissed first, and only then is the tapped option passed on.
        builder.setOnSheetItemClickListener { dialog, _, _, tag ->
            dialog.dismiss()
            onPick(tag)
        }
        builder.build().show()
    }

    /** A time picker titled [title] starting at [hour]:[minute]; the time chosen goes to [onPick]. */
    fun showTimePicker(context: Context, title: String, hour: Int, minute: Int, onPick: (Int, Int) -> Unit) {
        // Builds a Calendar for now with the hour and minute replaced. This gives the picker its
        // start time in millis.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        CardDatePickerDialog.builder(context)
            .setTitle(title)
            .setDisplayType(listOf(3, 4))
            .setDefaultTime(start.timeInMillis)
            .setOnChoose(context.getString(R.string.sure)) { millis ->
                val picked = Calendar.getInstance().apply { timeInMillis = millis }
                // Only the hour and minute of the chosen millis go to onPick; the date is dropped.
                onPick(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE))
            }
            .build().show()
    }

    // The reminder's key becomes the Epoxy id, so a reminder's title row keeps the same id across
    // rebuilds.
    private fun titleModel(titleInfo: TitleInfo, key: String) = RemindTitleConfigItemModel().apply {
        id(key)
        icon(titleInfo.icon)
        title(titleInfo.title)
    }

    // Callers pass the reminder's key plus a suffix such as "start" or "end". This keeps value row
    // ids apart from the title row's id and from each other.
    private fun valueModel(key: String, title: String, value: String) = RemindSubtitleConfigItemBindingModel().apply {
        id(key)
        title(title)
        value(value)
    }

    /** The switch of a title row: set from the model, then handed to the listener [make] builds. */
    private fun bindSwitch(
        checked: Boolean,
        make: (RemindTitleConfigItemBinding, Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>, RemindTitleConfigItemModel) -> CompoundButton.OnCheckedChangeListener
    ) = OnModelBoundListener<RemindTitleConfigItemModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ ->
        val binding = holder.dataBinding as RemindTitleConfigItemBinding
        // The old listener is removed before isChecked is set. Otherwise, giving a recycled switch
        // its stored state would fire a change as though the user had toggled it.
        binding.switchButton.setOnCheckedChangeListener(null)
        binding.switchButton.isChecked = checked
        // The listener that make builds can reach itself through this ref. The ref stays empty
        // while make runs and holds the listener only after the next line.
        val listenerRef = Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>()
        listenerRef.element = make(binding, listenerRef, model)
        // The listener is attached last, after the stored state is already on the switch.
        binding.switchButton.setOnCheckedChangeListener(listenerRef.element)
    }

    /** A reminder over a window of the day: its start, its end and its interval. */
    fun addTimeRangeRemind(
        group: GroupModel_, activity: Y007HealthRemindActivity, scope: LifecycleCoroutineScope,
        titleInfo: TitleInfo, deviceInfo: YheDeviceInfo, item: ItemData, action: (ItemData) -> Unit
    ) {
        // The SettingsType name is the base of every row id for this reminder.
        val key = item.type.key()
        group.add(titleModel(titleInfo, key).apply {
            item(item)
            // The title row is bound by RemindConfigItemBinder with the device info. The same
            // class, built with titleInfo and 1, binds the interval row below.
            setBoundListener(RemindConfigItemBinder(deviceInfo, scope, activity, action, 0))
        })
        // Only an enabled reminder gets its start, end and interval rows.
        if (item.enabled) {
            // For example, startHour 8 and startMinute 5 show as 08:05.
            group.add(valueModel(key + "start", titleInfo.subTitle1, "${item.startHour.twoDigits()}:${item.startMinute.twoDigits()}").apply {
                item(item)
                setBoundListener(Get3ItemClickBinder(scope, activity, action))
            })
            group.add(valueModel(key + "end", titleInfo.subTitle2, "${item.endHour.twoDigits()}:${item.endMinute.twoDigits()}").apply {
                item(item)
                setBoundListener(Get3ItemAltClickBinder(scope, activity, action))
            })
            // Shows the interval in minutes followed by the unit; for example, workMode 30 shows
            // "30" then titleInfo.unit.
            group.add(valueModel(key + "mode", titleInfo.subTitle3, "${item.workMode} ${titleInfo.unit}").apply {
                item(item)
                setBoundListener(RemindConfigItemBinder(titleInfo, scope, activity, action, 1))
            })
        }
    }

    /** A reminder at one time of the day on its repeat days. */
    fun addRepeatRemind(
        group: GroupModel_, activity: Y007HealthRemindActivity, scope: LifecycleCoroutineScope,
        titleInfo: TitleInfo, deviceInfo: YheDeviceInfo, item: ItemData, action: (ItemData) -> Unit
    ) {
        val key = item.type.key()
        group.add(titleModel(titleInfo, key).apply {
            item(item)
            // The switch goes through bindSwitch, so each bind resets it from item.enabled before
            // Item2CheckedListener is attached.
            setBoundListener(bindSwitch(item.enabled) { binding, ref, model ->
                Item2CheckedListener(deviceInfo, scope, binding, ref, activity, model, action)
            })
        })
        if (item.enabled) {
            group.add(valueModel(key + "time", titleInfo.subTitle1, "${item.startHour.twoDigits()}:${item.startMinute.twoDigits()}").apply {
                item(item)
                setBoundListener(Get2ItemClickBinder(scope, activity, action))
            })
            // Shows RepeatHelper's text for the days set in repeatMode.
            group.add(valueModel(key + "repeat", titleInfo.subTitle2, RepeatHelper.getRepeatRemindDayText(item.repeatMode)).apply {
                item(item)
                // A tap opens the repeat picker with the reminder's type name and repeat days. The
                // result comes back under request code 1000.
                onClick { model, _, _, _ ->
                    ARouter.getInstance().build("/health_remind/repeat")
                        .withString("type", model.item().type.name)
                        .withInt("repeat", model.item().repeatMode)
                        .navigation(activity, 1000)
                }
            })
        }
    }

    /** The blood-oxygen reminder: the heart-rate settings' main switch. */
    fun addO2Remind(
        group: GroupModel_, activity: Y007HealthRemindActivity, scope: LifecycleCoroutineScope,
        titleInfo: TitleInfo, deviceInfo: YheDeviceInfo, heart: HeartItem, action: (HeartItem) -> Unit
    ) {
        // Only a title row is added, with the fixed id "o2", so this reminder has no value rows.
        group.add(titleModel(titleInfo, "o2").apply {
            heartItem(heart)
            setBoundListener(RemindItemBinder(deviceInfo, scope, activity, action, 1))
        })
    }

    /** The sleep heart-rate reminder: its switch and, while it is on, its upper limit. */
    fun addSleepHeartRemind(
        group: GroupModel_, activity: Y007HealthRemindActivity, scope: LifecycleCoroutineScope,
        titleInfo: TitleInfo, deviceInfo: YheDeviceInfo, heart: HeartItem, action: (HeartItem) -> Unit
    ) {
        group.add(titleModel(titleInfo, "sleepHeart").apply {
            heartItem(heart)
            // The switch reflects checkLimit, not enabled, so it turns the limit check on or off.
            setBoundListener(bindSwitch(heart.checkLimit) { binding, ref, model ->
                HeartItemSleepCheckedListener(deviceInfo, scope, binding, ref, activity, model, action)
            })
        })
        // The limit row exists only while checkLimit is on.
        if (heart.checkLimit) {
            // For example, upLimit 120 shows "120" followed by the unit.
            group.add(valueModel("sleepHeartLimit", titleInfo.subTitle1, "${heart.upLimit} ${titleInfo.unit}").apply {
                heartItem(heart)
                setBoundListener(RemindItemBinder(titleInfo, scope, activity, action, 0))
            })
        }
    }
}

/** A time-range reminder's switch: the reminder turned on or off. */
suspend fun get3Item(
    activity: Y007HealthRemindActivity, binding: RemindTitleConfigItemBinding, isChecked: Boolean,
    listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>, action: (ItemData) -> Unit,
    switchModel: RemindTitleConfigItemModel?
) = BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) { action(switchModel!!.item.copy(enabled = isChecked)) }

/** A repeat reminder's switch. */
suspend fun get2Item(
    activity: Y007HealthRemindActivity, binding: RemindTitleConfigItemBinding, isChecked: Boolean,
    listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>, switchModel: RemindTitleConfigItemModel?,
    action: (ItemData) -> Unit
) = BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) { action(switchModel!!.item.copy(enabled = isChecked)) }

/** The blood-oxygen switch: the heart-rate settings' main switch. */
suspend fun getHeartItemO2(
    activity: Y007HealthRemindActivity, binding: RemindTitleConfigItemBinding, isChecked: Boolean,
    listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>, switchModel: RemindTitleConfigItemModel?,
    action: (HeartItem) -> Unit
) = BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) { action(switchModel!!.heartItem.copy(enabled = isChecked)) }

/** The sleep heart-rate switch: the limit check. */
suspend fun getHeartItemSleep(
    activity: Y007HealthRemindActivity, binding: RemindTitleConfigItemBinding, isChecked: Boolean,
    listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>, switchModel: RemindTitleConfigItemModel?,
    action: (HeartItem) -> Unit
) = BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) {
    // Only checkLimit changes; copy carries over the rest of the heart settings.
    action(switchModel!!.heartItem.copy(checkLimit = isChecked))
}

/** The sleep heart-rate limit row: a limit picked from 100 to 150 bpm. */
fun getHeartItemSleep(
    view: DataBindingEpoxyModel.DataBindingHolder, titleInfo: TitleInfo, scope: LifecycleCoroutineScope,
    activity: Y007HealthRemindActivity, model: RemindSubtitleConfigItemBindingModel, action: (HeartItem) -> Unit
) = HealthRemindHelper.showPicker(
    view.dataBinding.root.context, (100..150 step 10).map { it.toString() }, titleInfo.subTitle1, titleInfo.unit
) { limit -> action(model.heartItem.copy(upLimit = limit.toInt())) }

/**
 * The tapped view supplies the context the time picker dialog opens with.
 */
private fun pickTime(view: View, title: String, hour: Int, minute: Int, onPick: (Int, Int) -> Unit) =
    HealthRemindHelper.showTimePicker(view.context, title, hour, minute, onPick)

/** A time-range reminder's start row. */
fun get3ItemPrimaryClickAction(
    holder: DataBindingEpoxyModel.DataBindingHolder, scope: LifecycleCoroutineScope,
    activity: Y007HealthRemindActivity, action: (ItemData) -> Unit, model: RemindSubtitleConfigItemBindingModel
): (View) -> Unit = { view ->
    val item = model.item()
    pickTime(view, model.title, item.startHour, item.startMinute) { h, m -> action(item.copy(startHour = h, startMinute = m)) }
}

/** A time-range reminder's end row. */
fun get3ItemAltClickAction(
    holder: DataBindingEpoxyModel.DataBindingHolder, scope: LifecycleCoroutineScope,
    activity: Y007HealthRemindActivity, action: (ItemData) -> Unit, model: RemindSubtitleConfigItemBindingModel
): (View) -> Unit = { view ->
    val item = model.item()
    pickTime(view, model.title, item.endHour, item.endMinute) { h, m -> action(item.copy(endHour = h, endMinute = m)) }
}

/** A time-range reminder's interval row. */
fun get3ItemClickAction(
    holder: DataBindingEpoxyModel.DataBindingHolder, titleInfo: TitleInfo, scope: LifecycleCoroutineScope,
    activity: Y007HealthRemindActivity, action: (ItemData) -> Unit, model: RemindSubtitleConfigItemBindingModel
): (View) -> Unit = { view ->
    HealthRemindHelper.showPicker(view.context, HealthRemindHelper.options, titleInfo.subTitle3, titleInfo.unit) {
        // The picked value is one of the options, all of them digits, so toInt gives the interval
        // in minutes.
        action(model.item().copy(workMode = it.toInt()))
    }
}

/** A repeat reminder's time row. */
fun get2ItemClickAction(
    holder: DataBindingEpoxyModel.DataBindingHolder, scope: LifecycleCoroutineScope,
    activity: Y007HealthRemindActivity, model: RemindSubtitleConfigItemBindingModel, action: (ItemData) -> Unit
): (View) -> Unit = { view ->
    val item = model.item()
    pickTime(view, model.title, item.startHour, item.startMinute) { h, m -> action(item.copy(startHour = h, startMinute = m)) }
}
