package com.health.yanhe.third.request

/**
 * Asks the partner content service for an access token.
 */
data class AccessTokenRequest(var clientId: Long? = null, var clientSecret: String? = null)
