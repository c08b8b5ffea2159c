/*
 * Mutable holder for snNumber and version, where electricity defaults to -1.
 */
package com.health.yanhe.module.request

data class WatchVersonBean(
    var snNumber: String,
    var version: String,
    //电量
    var electricity: Int = -1,
)
