/*
 * Copies four intent extras into the matching VipOrderActivity fields when the activity calls
 * autowire. Each read passes the field's current value as the default, so a missing extra leaves
 * that field's initializer value in place.
 */
package com.health.yanhe.vip

import utils.AppHelper as UtilsAppHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `VipOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = UtilsAppHelper.getInstance().findProvider(SerializationService::class.java) as SerializationService?
        val substitute = target as VipOrderActivity
        substitute.vipLevel = substitute.intent.getIntExtra("vip_level", substitute.vipLevel)
        substitute.hasNormal = substitute.intent.getBooleanExtra("vip_has_normal", substitute.hasNormal)
        substitute.hasGold = substitute.intent.getBooleanExtra("vip_has_gold", substitute.hasGold)
        substitute.fromMine = substitute.intent.getBooleanExtra("vip_from_mine", substitute.fromMine)
    }
}
