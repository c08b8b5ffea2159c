/*
 * Fills PressureActivity.pressureTimestamp from the "pressure" intent extra when the route injects
 * the activity.
 */
package com.health.yanhe.pressure2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `PressureActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // A target that is not a PressureActivity throws ClassCastException. A missing extra keeps
        // the current value, 0 by default.
        val substitute =
            target as PressureActivity
        substitute.pressureTimestamp = substitute.intent.getLongExtra(
            "pressure",
            substitute.pressureTimestamp
        )
    }
}
