package com.health.yanhe.room.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.health.yanhe.module.bean.CurrentVipView

/**
 * The signed-in user's profile and goals, one row per userId (-1 is the guest).
 */
@Entity(tableName = "userinfo")
data class UserInfoEntity(
    @PrimaryKey var userId: Long = -1L,
    var birth: String? = null,
    var bpRawTs: Long = 0,
    var bpType: Int = 0,
    @Embedded var currentVipView: CurrentVipView? = null,
    var email: String? = null,
    var gender: String? = null,
    var haspwd: Boolean = false,
    var headImgUrl: String? = null,
    var height: Float = 0f,
    var mobile: String? = null,
    var nheight: Float = 0f,
    var nickName: String? = null,
    var nweight: Float = 0f,
    var prefix: String? = null,
    var setting: String? = null,
    var targetBpHigh: Int = 0,
    var targetStep: Int = 0,
    var targetBpLow: Int = 0,
    var targetWeight: Float = 0f,
    var unit: Int = 0,
    var userName: String? = null,
    var weight: Float = 0f,
    var zeroSixRawTs: Long = 0
)
