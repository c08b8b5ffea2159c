/*
 * Copies the type and repeat extras from the target activity's intent into its fields, and keeps
 * each field's current value when the extra is absent.
 */
package com.health.yanhe.alarm2

import router.AppHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `AlarmRepeatActivity2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = AppHelper.getInstance()
            .findProvider(
                SerializationService::class.java
            )
        val substitute = target as AlarmRepeatActivity2
        // Falls back to the current type when there are no extras at all or the key is missing.
        substitute.type = substitute.intent.extras?.getString("type", substitute.type) ?: substitute.type
        substitute.repeat = substitute.intent.getIntExtra("repeat", substitute.repeat)
    }
}
