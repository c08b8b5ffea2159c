package com.zhpan.idea.bean

import com.google.gson.annotations.SerializedName

/**
 * The partner content service's access token (sent as "access_token", as InsTokenResp reads it).
 */
data class AccessTokenRespond(@SerializedName("access_token") var accessToken: String? = null)
