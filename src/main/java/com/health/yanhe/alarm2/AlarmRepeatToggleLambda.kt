/*
 * Handles a tap on one repeat row and pushes the updated list to the view model. Weekdays and the
 * no-repeat row exclude each other.
 */
package com.health.yanhe.alarm2

import models.RepeatDayModel_

class AlarmRepeatToggleLambda(private val model: RepeatDayModel_, private val owner: AlarmRepeatActivity2) : Function0<Unit> {
    override fun invoke() {
        if(model.day.key != "no") {
            val selectedEveryDay = model.list().firstOrNull {
                it.key != "no" && it.selected
            }

            val lastSelectedEveryDay = model.list().lastOrNull {
                it.key != "no" && it.selected
            }

            // This is false only when the tapped day is on and is both the first and the last
            // selected weekday, that is, the only one, so the last weekday can't be cleared. With
            // only Mon on, tapping Mon changes nothing. With Mon and Wed on, first is Mon and last
            // is Wed, so Mon turns off.
            if (model.day.key != selectedEveryDay?.key || model.day.key != lastSelectedEveryDay?.key || !model.day.selected) {
                owner.vm.updateList(model.list().map {
                    if (it.key == model.day.key) {
                        it.copy(selected = !model.day.selected)
                    } else if (it.key == "no") {
                        it.copy(selected = false)
                    } else {
                        it.copy()
                    }
                })
            }
        }  else if (!model.day.selected){
            owner.vm.updateList(model.list().map {
                if (it.key == model.day.key) {
                    it.copy(selected = !model.day.selected)
                } else {
                    it.copy(selected = false)
                }
            })
        }
    }
}
