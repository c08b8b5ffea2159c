package com.zhpan.idea.bean

/**
 * The partner content service's access token.
 */
data class AccessTokenRespond(var accessToken: String? = null)
