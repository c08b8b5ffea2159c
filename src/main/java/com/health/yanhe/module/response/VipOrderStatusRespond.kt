package com.health.yanhe.module.response

/**
 * 订单支付状态Respond
 */
data class VipOrderStatusRespond(val status:Int = -1)
