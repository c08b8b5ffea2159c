package com.health.yanhe.module.request

/**
 * The blood-pressure standard the user picked.
 */
data class BpStandardRequest(var bpType: Int = 0)
