/*
 * When inject is called, copies the parcelable "deviceInfo" extra from a DeviceInfoActivity's
 * intent into its deviceInfo field. The target must be that activity or the cast fails, and a
 * missing extra leaves the field null.
 */
package com.health.yanhe.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import utils.AppHelper

class `DeviceInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            AppHelper.getInstance().findProvider(SerializationService::class.java) as SerializationService?
        val substitute: DeviceInfoActivity = target as DeviceInfoActivity
        substitute.deviceInfo =
            substitute.intent.getParcelableExtra("deviceInfo")
    }
}
