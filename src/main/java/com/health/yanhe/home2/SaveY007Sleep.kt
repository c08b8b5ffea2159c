package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.Y007Sleep

/**
 * Stores the record as given; no UI refresh or event follows.
 */
suspend fun saveY007Sleep(sleep: Y007Sleep) {
    AppDatabase.y007SleepDao().insert(sleep)
}
