/*
 * Copies the "bpinfo" parcelable extra of the launching intent into
 * BpHistoryDetailActivity.bloodPressure when ARouter injects that activity.
 */
package com.health.yanhe.bloodpressure.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.alibaba.android.arouter.launcher.ARouter

class `BpHistoryDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A target of any other type makes this cast throw ClassCastException.
        val substitute = target as BpHistoryDetailActivity
        // Stays null if the intent lacks the extra.
        substitute.bloodPressure = substitute.intent.getParcelableExtra<VBloodPressure>("bpinfo")
    }
}
