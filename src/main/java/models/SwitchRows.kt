package models

import app.epoxy.models.SwitchItemModel
import com.airbnb.epoxy.ModelCollector

// The setting rows with a switch, as builder blocks (as Epoxy's generated Kotlin extensions).
fun ModelCollector.setting_item(block: SwitchItemModel.() -> Unit) = add(SwitchItemModel().apply(block))

fun ModelCollector.simple_switch(block: SwitchItemModel.() -> Unit) = add(SwitchItemModel().apply { id("simple_switch") }.apply(block))
