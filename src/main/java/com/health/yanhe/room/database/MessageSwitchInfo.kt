package com.health.yanhe.room.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One notification switch of a watch (sn): the app package, its app type code, whether the user
 * added it (custom), its place in the list (sort), open (1 on) and the app's name. MessageHelper
 * forwards a package's notifications only while its row is open.
 */
@Entity(tableName = "messageSwitch")
data class MessageSwitchInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val sn: String?,
    val pkg: String,
    val type: Int,
    val custom: Int,
    val sort: Int,
    val open: Int,
    val name: String?
)
