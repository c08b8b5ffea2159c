/*
 * Suspends while the user DAO runs its update, so it must be called from a coroutine.
 */
package com.health.yanhe.mine

import com.health.yanhe.room.database.AppDatabase

internal suspend fun saveUserPassword() {
    AppDatabase
        .userDao()
        .runUserUpdate()
}
