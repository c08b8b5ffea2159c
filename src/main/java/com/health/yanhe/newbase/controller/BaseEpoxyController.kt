package com.health.yanhe.newbase.controller

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.p_2

/**
 * Models come only from the callback passed in; the default adds none.
 */
class BaseEpoxyController(
    val buildModelsCallback: p_2.() -> Unit = {}
) : AsyncEpoxyController() {

    override fun buildModels() {
        buildModelsCallback()
    }
}
