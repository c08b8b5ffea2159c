/*
 * Copies the route's intent extras into RemindRepeatActivity's fields when ARouter injects it. If
 * an extra is missing, the field keeps its current value, so type stays null and repeat stays
 * 0x80.
 */
package com.health.yanhe.healthremind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RemindRepeatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = target as RemindRepeatActivity
        // Falls back to the existing value both when the key is absent and when the intent carries
        // no extras bundle.
        substitute.type =
            substitute.intent.extras?.getString("type", target.type)
                ?: target.type
        substitute.repeat = substitute.intent.getIntExtra("repeat", target.repeat)
    }
}
