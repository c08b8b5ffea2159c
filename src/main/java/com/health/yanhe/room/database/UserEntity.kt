/*
 * Room table of users keyed by userId, holding token and watch device id.
 */
package com.health.yanhe.room.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_user")
data class UserEntity(
    @PrimaryKey var userId: Long = -1L,
    var token: String = "",
    var watchDeviceId: String = ""
) {
    /**
     * Login state depends only on the token being non-empty.
     */
    fun isLogin(): Boolean {
        return token.isNotEmpty()
    }
}
