package com.health.yanhe.third.request

/**
 * The articles under one tag of the partner content service.
 */
data class ThirdInfoTagDetailRequest(var tagId: String? = null)
