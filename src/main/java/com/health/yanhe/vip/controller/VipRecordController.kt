/*
 * Turns a VipHistoryRespond into one record row per list entry, keyed by the entry's id so Epoxy
 * can diff rows between updates.
 */
package com.health.yanhe.vip.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.health.yanhe.module.response.VipHistoryRespond
import app.epoxy.models.VipRecordItemModel_

class VipRecordController : TypedEpoxyController<VipHistoryRespond>() {

    override fun buildModels(data0: VipHistoryRespond) {
        data0.list.forEach {
            add(
                VipRecordItemModel_()
                    .id(it.id)
                    .item(it)
            )
        }
    }

}
