/*
 * Copies the "sleep" long extra from the launching intent into SleepActivity2.sleepTime when
 * ARouter injects the activity.
 */
package com.health.yanhe.sleep2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class SleepActivity2ARouterAutowired:ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(`object`: Any){
        serializationService=ARouter.getInstance()
            .navigation(SerializationService::class.java)
        var substitute:SleepActivity2  =`object`as SleepActivity2
        // The current field value is the default, so a missing extra leaves sleepTime unchanged.
        substitute.sleepTime= substitute.intent.getLongExtra("sleep",substitute.sleepTime)
    }
}
