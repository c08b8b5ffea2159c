package com.health.yanhe.family.controller

import app.epoxy.models.FamilyMessageWarnItemBindingModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.health.yanhe.net.api.respond.WarnListItem

/** A followed member's warning history: one warning row a WarnListItem, as the pages come in. */
class FamilyWarnHistoryListController : PagingDataEpoxyController<WarnListItem>() {
    override fun buildItemModel(currentPosition: Int, item: WarnListItem?): EpoxyModel<*> =
        FamilyMessageWarnItemBindingModel().apply {
            id(currentPosition.toLong())
            this.item = item
        }
}
