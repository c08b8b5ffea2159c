/*
 * Copies the routed long extra "heat" into KcalActivity.heatId when ARouter injects the activity.
 */
package com.health.yanhe.heat2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `KcalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other class; when the extra is absent, heatId keeps
        // its current value.
        val substitute = target as KcalActivity
        substitute.heatId = substitute.intent.getLongExtra("heat", substitute.heatId)
    }
}
