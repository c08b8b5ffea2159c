/*
 * Builds one model per week item and keeps a single selection. Clicking a non-empty item first
 * notifies listItemClick, then rebuilds the list with only that item selected.
 */
package com.health.yanhe.bloodpressure.control

import app.bp.BpListItem
import app.bp.WeekItemClickListener
import app.epoxy.models.BpWeekEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

class BPWeekListController : TypedEpoxyController<List<BpListItem>>() {
    var listItemClick: WeekItemClickListener? = null
    override fun buildModels(data: List<BpListItem>) {
        data.forEachIndexed { index, bpListItem ->
            val model = BpWeekEpoxyModel()
            model.id(bpListItem.id)
            model.bp(bpListItem)
            model.applyStyle()
            model.onClick { model, _, _, _ ->
                if (model.bp().isEmpty) {
                    return@onClick
                } else {
                    val listData = arrayListOf<BpListItem>()
                    listItemClick?.onItemClick(model.bp())
                    currentData?.let { current ->
                        current.forEach {
                            val id = it.id
                            // An id of -1 is never marked selected, so clicking such an item
                            // clears every selection.
                            listData.add(
                                it.copy(
                                    isSelected = id == model.id() && id != -1L
                                )
                            )
                        }
                        // setData reruns buildModels with the copied list, so the new selection
                        // styles are drawn.
                        setData(listData)
                    }
                }
            }
            add(model)
        }
    }
}
