/*
 * Copies the "sportInfo" Parcelable intent extra into a SportDetailActivity2's sportInfo on
 * inject, after fetching a SerializationService through AppHelper.
 */
package com.health.yanhe.sport2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import app.utils.AppHelper

class `SportDetailActivity2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            AppHelper.getInstance().navigation(SerializationService::class.java)
        // Any target other than SportDetailActivity2 makes this cast throw.
        val substitute = target as SportDetailActivity2
        substitute.sportInfo =
            substitute.intent.getParcelableExtra<SportViewBean>("sportInfo")
    }
}
