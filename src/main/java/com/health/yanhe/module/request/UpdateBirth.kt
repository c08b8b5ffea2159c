package com.health.yanhe.module.request

/**
 * The birthday of the profile.
 */
data class UpdateBirth(var birth: String? = null)
