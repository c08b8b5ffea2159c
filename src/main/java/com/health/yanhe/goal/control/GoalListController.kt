/*
 * Turns a list of goal settings into a single Epoxy group laid out by common_group_top16, with one
 * GoalItemModel per item carrying its content as the value. Null data still adds the empty group.
 */
package com.health.yanhe.goal.control

import epoxymodels.GoalItemModel
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.doctornew.R
import items.GoalSettingItem

class GoalListController() : TypedEpoxyController<List<GoalSettingItem>>() {
    override fun buildModels(data: List<GoalSettingItem>?) {
        GroupModel_().id("group").layout(R.layout.common_group_top16).also { group ->
            data?.forEach {
                val item = GoalItemModel()
                item.id(it.title)
                item.goal(it)
                item.value(it.content)

                group.add(item)
            }
        }.let {
            add(it)
        }
    }
}
