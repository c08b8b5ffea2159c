/*
 * Bundles a watch log's split byte values, raw text, timestamp, type, romVersion and deviceId.
 */
package com.health.yanhe.module.request

data class WatchLogRequest(
    val high: Int,//高位字节
    val low: Int,//低位字节
    val raw: String,
    val timestamp: Long,
    val type: Int,
    val romVersion: String,
    val deviceId: String
)
