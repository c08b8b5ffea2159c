/*
 * Fills HeartActivity's routed fields from the Intent extras that launched it, keyed by the names
 * given in the @Autowired annotations.
 */
package com.health.yanhe.heartrate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HeartActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HeartActivity
        // Each field's current value is the fallback, so a missing extra leaves false or 0L in
        // place.
        substitute.isSeries = substitute.intent.getBooleanExtra("isSeries", substitute.isSeries)
        substitute.singleHeartTime = substitute.intent.getLongExtra("singhr", substitute.singleHeartTime)
        substitute.lxHeartTime = substitute.intent.getLongExtra("lxhr", substitute.lxHeartTime)
    }
}
