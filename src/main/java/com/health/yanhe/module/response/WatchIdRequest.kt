/*
 * Wraps one watchId string, which has no default and so must always be passed.
 */
package com.health.yanhe.module.response

data class WatchIdRequest (
    val watchId: String
)
