package com.health.yanhe.family.request

/**
 * Deletes a family message.
 */
data class DelMessRequest(var id: String? = null)
