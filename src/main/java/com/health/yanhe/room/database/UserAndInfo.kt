/*
 * Room relation result pairing a user row with the info entity whose userId matches it.
 */
package com.health.yanhe.room.database

import androidx.room.Embedded
import androidx.room.Relation

data class UserAndInfo(
    @Embedded val user: UserEntity,
    @Relation(parentColumn = "userId", entityColumn = "userId") val userInfo: UserInfoEntity
)
