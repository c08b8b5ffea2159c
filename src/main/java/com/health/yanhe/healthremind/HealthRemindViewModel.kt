/*
 * Holds the state of the health reminders page: one ItemData per reminder kind, plus the
 * heart-rate settings. Each ItemData defaults to an item of its own SettingsType. Each update
 * method replaces one field through setState and leaves the others as they were.
 */
package com.health.yanhe.healthremind

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import remind.HeartItem
import remind.ItemData

data class HealthRemindState(
    val sit: ItemData = ItemData(SettingsType.sit),
    val water: ItemData = ItemData(SettingsType.water),
    val heart: HeartItem = HeartItem(),
    val look: ItemData = ItemData(SettingsType.look),
    val sport: ItemData = ItemData(SettingsType.sport),
    val medic: ItemData = ItemData(SettingsType.medic),
    val book: ItemData = ItemData(SettingsType.book),
    val travel: ItemData = ItemData(SettingsType.travel)
) : MavericksState

class HealthRemindViewModel(initialState: HealthRemindState) : MavericksViewModel<HealthRemindState>(initialState) {
    fun updateSit(item: ItemData) = setState { copy(sit = item) }
    fun updateWater(item: ItemData) = setState { copy(water = item) }
    fun updateHeart(item: HeartItem) = setState { copy(heart = item) }
    fun updateLook(item: ItemData) = setState { copy(look = item) }
    /**
     * Writes the same look field as updateLook, so both names edit one reminder.
     */
    fun updateOverLook(item: ItemData) = updateLook(item)
    fun updateSport(item: ItemData) = setState { copy(sport = item) }
    fun updateMedic(item: ItemData) = setState { copy(medic = item) }
    fun updateBook(item: ItemData) = setState { copy(book = item) }
    fun updateTravel(item: ItemData) = setState { copy(travel = item) }
}
