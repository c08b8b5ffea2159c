package com.health.yanhe.fragments.DataBean

/** The server's answer to an avatar upload: where the stored image is. */
data class HeadImageBean(val headImgUrl: String? = null)
