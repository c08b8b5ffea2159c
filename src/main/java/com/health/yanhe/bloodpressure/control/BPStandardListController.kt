/*
 * Builds one clickable model per blood-pressure standard; a click rebuilds the list so that only
 * the clicked standard is selected.
 */
package com.health.yanhe.bloodpressure.control

import app.bp.BpStandard
import app.epoxy.models.BpStandardEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

class BPStandardListController() : TypedEpoxyController<List<BpStandard>>() {
    var currentStandard: BpStandard? = null
    override fun buildModels(data: List<BpStandard>?) {
        data?.forEach {
            val model = BpStandardEpoxyModel()
            if (it.select) {
                currentStandard = it
            }
            model.id(it.id)
            // A click copies currentData with select true only where the id matches the clicked
            // model's id, and setData reruns buildModels.
            model.onClick { model, _, _, _ -> val newList = arrayListOf<BpStandard>();currentData?.let { current -> current.forEach { newList.add(BpStandard(it.id,it.title,it.image,it.id == model.id())) };setData(newList) } }
            model.standard(it)
            add(model)
        }
    }
}
