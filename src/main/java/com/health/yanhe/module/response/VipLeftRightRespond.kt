package com.health.yanhe.module.response

/**
 * data defaults to an empty Data, so it is never null.
 */
data class VipLeftRightRespond(
    val data: Data = Data()
)
