package app.epoxy.models

import com.airbnb.epoxy.ModelCollector

// The vitals screens' rows as builder blocks (as Epoxy's generated Kotlin extensions); a row gets its
// class as id unless the block gives one.
fun ModelCollector.pressureDspTop(block: PressureDspTopBindingModel_.() -> Unit) = add(PressureDspTopBindingModel_().apply { id(javaClass.name) }.apply(block))

fun ModelCollector.pressureDspItem(block: PressureDspItemModel.() -> Unit) = add(PressureDspItemModel().apply { id(javaClass.name) }.apply(block))

fun ModelCollector.commonTitleItem(block: CommonTitleItemModel.() -> Unit) = add(CommonTitleItemModel().apply { id(javaClass.name) }.apply(block))

fun ModelCollector.commonAbtn(block: CommonAbtnModel.() -> Unit) = add(CommonAbtnModel().apply { id(javaClass.name) }.apply(block))

/** A group of rows inside one container layout (Epoxy's GroupModel_). */
fun ModelCollector.group(block: com.airbnb.epoxy.GroupModel_.() -> Unit) = add(com.airbnb.epoxy.GroupModel_().apply(block))
