/*
 * Copies the "needCheck" boolean extra from the launching intent into HealthAskActivity.needCheck.
 * When the extra is absent, the field keeps its current value. A null target throws.
 */
package com.health.yanhe.report

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `HealthAskActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as HealthAskActivity?
        substitute!!.needCheck = substitute.intent.getBooleanExtra(
            "needCheck", substitute.needCheck
        )
    }
}
