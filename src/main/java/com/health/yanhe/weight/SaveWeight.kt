/*
 * Stores a weight value through the user DAO's saveFloatField.
 */
package com.health.yanhe.weight

import com.health.yanhe.room.database.AppDatabase

internal suspend fun saveWeight(weight: Float) {
    AppDatabase.userDao().saveFloatField(weight)
}
