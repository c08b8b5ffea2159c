package com.health.yanhe.module.response

import model.SortItem

/** The order screen's two loads together: the plans on sale as cards and the free VIP cards the account holds. */
data class VipCardAndFree(val cards: List<SortItem>, val freeCards: List<VipFreeItem>)
