package app.epoxy.models

import com.airbnb.epoxy.ModelCollector

/** Adds a VIP rights row set up by [init] (the Kotlin DSL the Epoxy processor generates). */
inline fun ModelCollector.mineVipItemVipContent(init: MineVipItemVipContentBindingModel.() -> Unit) {
    add(MineVipItemVipContentBindingModel().apply(init))
}
