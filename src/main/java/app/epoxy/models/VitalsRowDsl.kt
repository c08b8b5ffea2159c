package app.epoxy.models

import com.airbnb.epoxy.ModelCollector

// The vitals screens' rows as builder blocks (as Epoxy's generated Kotlin extensions); a row gets its
// class as id unless the block gives one.
fun ModelCollector.pressureDspTop(block: PressureDspTopBindingModel_.() -> Unit) = add(PressureDspTopBindingModel_().apply { id(javaClass.name) }.apply(block))
