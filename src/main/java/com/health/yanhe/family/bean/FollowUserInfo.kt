package com.health.yanhe.family.bean

import java.io.Serializable

/**
 * A family member as the family lists answer it: who they are, the name the signed-in user gave
 * them (remarks), whether the follow goes both ways (bilateral "1") and their latest health values
 * (dayTimestamp in seconds, sleep in minutes).
 */
data class FollowUserInfo(
    var userId: Int = 0,
    var nickName: String? = null,
    var mobile: String? = null,
    var email: String? = null,
    var imgUrl: String? = null,
    var remarks: String? = null,
    var bilateral: String? = null,
    var dayTimestamp: Long = 0,
    var highBp: Int = 0,
    var lowBp: Int = 0,
    var sleep: Int = 0,
    var step: Int = 0
) : Serializable
