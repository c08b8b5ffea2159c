package com.health.yanhe.third.request

/**
 * Asks the partner content service for an access token.
 */
data class AccessTokenRequest(var clientId: String? = null, var clientSecret: String? = null)
