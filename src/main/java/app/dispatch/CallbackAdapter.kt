/*
 * Merges a VIP plan-list response and a free-card response into one VipCardAndFree value, acting
 * as an RxJava BiFunction over the two results. Plan entries with id 1 or 2 become SortItems and
 * also store their price text on the VipOrderActivity. Entries with any other id are dropped, and
 * errors in either response show a message.
 */
package app.dispatch

import app.helper.GsonHolder
import com.health.yanhe.module.response.FreeVipCardRespond
import com.health.yanhe.module.response.VipCardAndFree
import com.health.yanhe.module.response.VipCardListRespond
import com.health.yanhe.module.response.VipFreeItem
import com.health.yanhe.vip.VipOrderActivity
import com.zhpan.idea.net.module.BasicResponse
import io.reactivex.functions.BiFunction
import logging.Logger3
import model.SortItem
import text.StringUtils

/**
 * Shared callback holder: [tag] selects which behaviour runs for the given [target]. Kind 15 (the
 * only one the tree creates): the VIP order screen's plan list and free cards, combined.
 */
class CallbackAdapter(val target: Any?, val tag: Int) : BiFunction<Any, Any, Any> {

    /**
     * The unchecked casts throw ClassCastException if target or either argument has a different
     * type.
     */
    override fun apply(cardList: Any, freeCards: Any): Any {
        val activity = target as VipOrderActivity
        val cards = cardList as BasicResponse
        val freeVip = freeCards as BasicResponse
        val list = ArrayList<SortItem>()
        val freeList = ArrayList<VipFreeItem>()
        // Both the success and error branches require non-null data, so a response without data is
        // skipped silently.
        if (cards.data != null && cards.isSuccess) {
            for (item in GsonHolder.gson.fromJson(cards.data, VipCardListRespond::class.java).list) {
                // Plans keep the server's order: ids [2, 3, 1] give SortItem(2) then SortItem(1),
                // and 3 is ignored.
                if (item.id == 2) {
                    activity.goldPriceText = item.priceText
                    list.add(SortItem(2, item.name, item.price, item.priceText, 8))
                }
                if (item.id == 1) {
                    activity.normalPriceText = item.priceText
                    list.add(SortItem(1, item.name, item.price, item.priceText, 8))
                }
            }
        }
        if (cards.data != null && cards.iserr()) {
            val msg = cards.msg
            StringUtils.showMessage(msg, "cards.msg", msg, 18)
        }
        if (freeVip.data != null && freeVip.isSuccess) {
            val respond = GsonHolder.gson.fromJson(freeVip.data, FreeVipCardRespond::class.java)
            Logger3.tag("devtestvip").log(respond.toString())
            if (!respond.list.isEmpty()) {
                freeList.addAll(respond.list)
            }
        }
        if (freeVip.data != null && freeVip.iserr()) {
            val msg = freeVip.msg
            StringUtils.showMessage(msg, "freeVip.msg", msg, 18)
        }
        // Either list may be empty when its response failed or had no data.
        return VipCardAndFree(list, freeList)
    }
}
