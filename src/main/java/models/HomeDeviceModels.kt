/*
 * Declares the device tab's row models on top of HomeBindingModel, each setter storing a value or
 * click listener under its BR id. Each setter calls onMutation and returns the concrete model for
 * chaining. At bind time, every stored entry is pushed into the binding. Stored values, and
 * whether each listener is present, decide equality. The ModelCollector builders create a model,
 * apply the caller's block and add it.
 */
package models

import app.device.AskRecord
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelClickListener
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import homedevice.DeviceItem

/** Models of the device tab's layouts, under the names the Epoxy processor gives them. */
class ItemHomeDeviceHeaderBindingModel_ : HomeBindingModel<ItemHomeDeviceHeaderBindingModel_>(R.layout.item_home_device_header)

/**
 * A listener set here is stored wrapped under BR.callback, and null clears it.
 */
class ItemMsgRemindBindingModel_ : HomeBindingModel<ItemMsgRemindBindingModel_>(R.layout.item_msg_remind) {
    fun callback(listener: OnModelClickListener<ItemMsgRemindBindingModel_, DataBindingHolder>?) = listener(BR.callback, listener)
}

class ItemHomeAddDeviceBindingModel_ : HomeBindingModel<ItemHomeAddDeviceBindingModel_>(R.layout.item_home_add_device) {
    fun callback(listener: OnModelClickListener<ItemHomeAddDeviceBindingModel_, DataBindingHolder>?) = listener(BR.callback, listener)
}

/**
 * Stores the device and a callback; data() reads back whatever was stored under BR.data.
 */
class ItemHomeDeviceBindingModel_ : HomeBindingModel<ItemHomeDeviceBindingModel_>(R.layout.item_home_device) {
    fun data(data: DeviceItem) = value(BR.data, data)
    /**
     * The stored value is cast unchecked to DeviceItem; when nothing was stored, the getter gets
     * null.
     */
    fun data(): DeviceItem = value(BR.data)
    fun callback(listener: OnModelClickListener<ItemHomeDeviceBindingModel_, DataBindingHolder>?) = listener(BR.callback, listener)
}

class ItemHomeNoDeviceBindingModel_ : HomeBindingModel<ItemHomeNoDeviceBindingModel_>(R.layout.item_home_no_device) {
    /**
     * Only whether a listener is present affects equality, so replacing one listener with another
     * does not rebind the row.
     */
    fun clickCallback(listener: OnModelClickListener<ItemHomeNoDeviceBindingModel_, DataBindingHolder>?) = listener(BR.clickCallback, listener)
}

class ItemSpaceBindingModel_ : HomeBindingModel<ItemSpaceBindingModel_>(R.layout.item_space) {
    /**
     * The height goes into the BR.heightPx variable as a plain Int.
     */
    fun heightPx(heightPx: Int) = value(BR.heightPx, heightPx)
}

class ItemHomeTitleBindingModel_ : HomeBindingModel<ItemHomeTitleBindingModel_>(R.layout.item_home_title) {
    /**
     * The text goes into the BR.text variable; a new text makes the row unequal and rebinds it.
     */
    fun text(text: String) = value(BR.text, text)
}

class ItemHomeAskBindingModel_ : HomeBindingModel<ItemHomeAskBindingModel_>(R.layout.item_home_ask) {
    /**
     * The record is stored under BR.data and read back unchecked as an AskRecord.
     */
    fun data(data: AskRecord) = value(BR.data, data)
    fun data(): AskRecord = value(BR.data)
    fun clickCallback(listener: OnModelClickListener<ItemHomeAskBindingModel_, DataBindingHolder>?) = listener(BR.clickCallback, listener)
}

class ItemHomeSuggestBindingModel_ : HomeBindingModel<ItemHomeSuggestBindingModel_>(R.layout.item_home_suggest) {
    fun clickCallback(listener: OnModelClickListener<ItemHomeSuggestBindingModel_, DataBindingHolder>?) = listener(BR.clickCallback, listener)
}

/**
 * Each builder creates the model, runs the caller's block and adds the result to the collector.
 */
fun ModelCollector.itemHomeDeviceHeader(init: ItemHomeDeviceHeaderBindingModel_.() -> Unit) = add(ItemHomeDeviceHeaderBindingModel_().apply(init))

fun ModelCollector.itemMsgRemind(init: ItemMsgRemindBindingModel_.() -> Unit) = add(ItemMsgRemindBindingModel_().apply(init))

fun ModelCollector.itemHomeNoDevice(init: ItemHomeNoDeviceBindingModel_.() -> Unit) = add(ItemHomeNoDeviceBindingModel_().apply(init))

fun ModelCollector.itemSpace(init: ItemSpaceBindingModel_.() -> Unit) = add(ItemSpaceBindingModel_().apply(init))

fun ModelCollector.itemHomeTitle(init: ItemHomeTitleBindingModel_.() -> Unit) = add(ItemHomeTitleBindingModel_().apply(init))

fun ModelCollector.itemHomeSuggest(init: ItemHomeSuggestBindingModel_.() -> Unit) = add(ItemHomeSuggestBindingModel_().apply(init))
