/*
 * Copies router extras into a FamilyWeightActivity. The "userId" parcelable becomes followUser.
 * The "height" float replaces height only when the extra is present, because the current field
 * value serves as the default.
 */
package com.health.yanhe.weight

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FamilyWeightActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a FamilyWeightActivity, or this cast throws.
        val substitute = target as FamilyWeightActivity
        substitute.followUser = substitute.intent.getParcelableExtra("userId")
        substitute.height= substitute.intent.getFloatExtra("height", substitute.height)
    }
}
