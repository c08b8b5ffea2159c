package com.health.yanhe.module.bean

/**
 * The version of the user agreement the server holds.
 */
data class ProtocolVersion(var version: Int = 0)
