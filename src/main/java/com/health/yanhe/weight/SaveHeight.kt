/*
 * Stores a height value through the user DAO's updateFloatField.
 */
package com.health.yanhe.weight

import com.health.yanhe.room.database.AppDatabase

internal suspend fun saveHeight(height: Float) {
    AppDatabase.userDao().updateFloatField(height)
}
