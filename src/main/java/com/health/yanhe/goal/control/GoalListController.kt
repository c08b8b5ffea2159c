package com.health.yanhe.goal.control

import epoxymodels.GoalItemModel
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.doctornew.R
import goaldata.GoalItem

class GoalListController() : TypedEpoxyController<MutableList<GoalItem>>() {
    override fun buildModels(data: MutableList<GoalItem>?) {
        // All goals go into one group with a fixed id, so null data still adds an empty group.
        GroupModel_().id("group").layout(R.layout.common_group_top16).also { group ->
            data?.forEach {
                val item = GoalItemModel()
                // The goal name is the model id, so names must be unique within the list.
                item.id(it.name)
                item.goal(it)
                item.value(it.value)

                group.add(item)
            }
        }.let {
            add(it)
        }
    }
}
