/*
 * Declares an Epoxy controller whose two typed inputs are an Int and a list of VipContent.
 */
package com.health.yanhe.vip.controller

import com.airbnb.epoxy.Typed2EpoxyController
import vip.VipContent

class BuyVipController : Typed2EpoxyController<Int, List<VipContent>>() {
    override fun buildModels(data: Int, data2: List<VipContent>) {
    }
}
