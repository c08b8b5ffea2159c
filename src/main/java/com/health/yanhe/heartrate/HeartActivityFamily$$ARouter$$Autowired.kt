/*
 * Copies the launch intent's extras into a HeartActivityFamily when ARouter injects it. Each of
 * "isSeries", "singhr" and "lxhr" is read with the field's current value as its default.
 */
package com.health.yanhe.heartrate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HeartActivityFamily$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        val substitute: Any = target as Any
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        substitute as HeartActivityFamily
        // A missing extra leaves each field as it was, so the times stay 0L and isSeries stays
        // false.
        substitute.isSeries = substitute.intent.getBooleanExtra("isSeries", substitute.isSeries)
        substitute.singleHrTime = substitute.intent.getLongExtra("singhr", substitute.singleHrTime)
        substitute.continuousHrTime = substitute.intent.getLongExtra("lxhr", substitute.continuousHrTime)
    }
}
