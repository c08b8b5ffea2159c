package com.health.yanhe.third.request

/**
 * The courses under one tag of the partner content service.
 */
data class ThirdClassTagDetailRequest(var tagId: String? = null)
