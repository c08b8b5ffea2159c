package com.health.yanhe.module.request

import device.UuidProvider

/**
 * The uuid default reads UuidProvider at each construction unless a uuid is passed in.
 */
data class FeedbackListRequest(
    val page:Int=0,
    val pagesize:Int=10,
    val uuid: String = UuidProvider.instance.getUuid()
)
