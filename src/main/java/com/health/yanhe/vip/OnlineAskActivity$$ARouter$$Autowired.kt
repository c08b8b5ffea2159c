package com.health.yanhe.vip

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies intent extras into the Autowired fields of OnlineAskActivity (the level and free cards
 * the services tab hands on).
 */
class `OnlineAskActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as OnlineAskActivity
        // Each read passes the field's current value as its default, so a missing extra leaves 0
        // or false.
        substitute.vipLevel = substitute.intent.getIntExtra("vip_level", substitute.vipLevel)
        substitute.hasNormal = substitute.intent.getBooleanExtra("vip_has_normal", substitute.hasNormal)
        substitute.hasGold = substitute.intent.getBooleanExtra("vip_has_gold", substitute.hasGold)
    }
}
