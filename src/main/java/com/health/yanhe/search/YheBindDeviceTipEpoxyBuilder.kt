/*
 * On each build, adds one BindDeviceTipModel to the controller, after applyId and
 * applyClickListener have been called on it.
 */
package com.health.yanhe.search

import com.airbnb.epoxy.EpoxyController
import models.BindDeviceTipModel

object YheBindDeviceTipEpoxyBuilder : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        val model = BindDeviceTipModel()
        model.applyId()
        model.applyClickListener()
        controller.add(model)
    }
}
