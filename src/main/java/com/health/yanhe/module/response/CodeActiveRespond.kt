package com.health.yanhe.module.response

import com.health.yanhe.module.bean.CurrentVipView

/** The answer to activating a VIP code: the account's membership from then on. */
data class CodeActiveRespond(val currentVipView: CurrentVipView)
