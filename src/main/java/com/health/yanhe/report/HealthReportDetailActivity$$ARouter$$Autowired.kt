/*
 * Injects the reportId intent extra into HealthReportDetailActivity, keeping the field's current
 * value when there are no extras.
 */
package com.health.yanhe.report

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HealthReportDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Target must be a HealthReportDetailActivity, or this cast throws ClassCastException.
        val substitute = target as HealthReportDetailActivity
        // The getString default keeps the existing value when the key is missing.
        substitute.reportId = if (substitute.intent.extras == null) substitute.reportId else substitute.intent.extras!!.getString("reportId", substitute.reportId)
    }
}
