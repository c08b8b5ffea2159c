/*
 * Turns a list of MineItem entries into Epoxy rows. GUIDE items become switch rows and every other
 * type becomes a normal row. Each row gets the item's title, the item itself and its action.
 */
package com.health.yanhe.mine.control

import com.airbnb.epoxy.TypedEpoxyController
import h.o.a.w2.n2.MineItem
import h.o.b.ItemNormalModel
import h.o.b.ItemSwitchModel

class ItemListController: TypedEpoxyController<List<MineItem>>() {

    /**
     * A null list builds no rows, and rows keep the list's order.
     */
    override fun buildModels(data: List<MineItem>?) {
        data?.forEach {data->
            when(data.type){
                ItemType.GUIDE ->{
                    ItemSwitchModel().apply {
                        title(data.title)
                         item(data)
                        action(data.action)
                    }.addTo(this)
                }
                else ->{
                    ItemNormalModel().apply {
                        title(data.title)
                         item(data)
                        action(data.action)
                    }.addTo(this)
                }
            }
        }

    }
}
