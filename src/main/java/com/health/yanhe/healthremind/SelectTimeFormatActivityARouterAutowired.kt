/*
 * Copies route extras into a SelectTimeFormatActivity. If the intent has no "type" extra,
 * timeFormatType keeps its current value, 0 by default. If it has no "deviceInfo" extra,
 * deviceInfo becomes null.
 */
package com.health.yanhe.healthremind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.room.database.YheDeviceInfo

class `SelectTimeFormatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The cast throws ClassCastException for any target other than SelectTimeFormatActivity.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.health.yanhe.healthremind.SelectTimeFormatActivity
        substitute.timeFormatType = substitute.intent.getIntExtra("type", substitute.timeFormatType)
        substitute.deviceInfo = substitute.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo")
    }
}
