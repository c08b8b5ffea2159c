package com.health.yanhe.module.response

/**
 * sts凭证
 */
data class StsRespond(

    val AccessKeyId: String,
    val AccessKeySecret: String,
    val Expiration: String,
    val SecurityToken: String,
    val StatusCode: Int,
    val ErrorCode: String,
    val ErrorMessage: String

)
