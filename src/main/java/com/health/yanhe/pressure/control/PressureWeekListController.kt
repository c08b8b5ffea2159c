/*
 * Builds one pressure row per record, keyed by the record's time, and keeps one row selected by
 * rebuilding the whole list on each tap. Tapping a row that is not selected notifies listItemClick
 * and then replaces the data with copies in which only the tapped record is selected.
 */
package com.health.yanhe.pressure.control

import com.airbnb.epoxy.TypedEpoxyController
import app.epoxy.models.PressureListItemModel
import record.PressureItemClickListener
import record.PressureRecord

class PressureWeekListController : TypedEpoxyController<List<PressureRecord>>() {
    var listItemClick: PressureItemClickListener? = null

    override fun buildModels(data: List<PressureRecord>) {
        data.forEachIndexed { index, bloodPressure ->
            PressureListItemModel()
                .id(bloodPressure.time)
                .setPressure(bloodPressure)
                .setShowLine(!bloodPressure.selected && index != data.size - 1)
                .setClickListener { model, parentView, clickedView, position ->
                    if (model.pressure().selected) {
                        // A tap on the already selected row does nothing: no callback and no
                        // rebuild.
                        return@setClickListener
                    }
                    //点击的那个开启选中 其他为关闭选中
                    val cal = arrayListOf<PressureRecord>()
                    listItemClick?.onItemClick(model.pressure())
                    data.forEach {
                        val time = it.time
                        // model.id() holds the time given to .id(...) above, so this match finds
                        // the tapped record. Records whose time is -1 are never marked selected.
                        val copy = it.copy(selected = time == model.id() && time != -1L)
                        cal.add(copy)
                    }
                    // Passes the copied list back through setData, which runs buildModels again so
                    // the selection and dividers move.
                    setData(cal)
                }
                .also { add(it) }
        }
    }
}
