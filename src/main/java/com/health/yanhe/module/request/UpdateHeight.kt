package com.health.yanhe.module.request

/**
 * The height of the profile.
 */
data class UpdateHeight(var height: Float = 0f)
