package com.health.yanhe.module.response

import com.google.gson.annotations.SerializedName

/** A passed captcha: its four proofs go with the request the captcha guarded (e.g. an SMS code). */
data class CaptChaSuccess(
    @SerializedName("lot_number") val lotNumber: String = "",
    @SerializedName("captcha_output") val captchaOutput: String = "",
    @SerializedName("pass_token") val passToken: String = "",
    @SerializedName("gen_time") val genTime: String = "",
)
