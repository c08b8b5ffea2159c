/*
 * Implements ARouter's ISyringe injection for FamilyGoalBpActivity, copying the route's intent
 * extras onto its autowired fields.
 */
package com.health.yanhe.goal

import utils.AppHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.health.yanhe.family.viewmodel.WarnConfig

public class `FamilyGoalBpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = AppHelper.getInstance().findProvider(SerializationService::class.java)
                as SerializationService?
        val substitute = target as FamilyGoalBpActivity

        // Keeps the current -1 when no userId extra is present.
        substitute.userId = substitute.intent.getLongExtra("userId", substitute.userId)

        // Null when no config extra is sent.
        substitute.warnConfig = substitute.intent.getParcelableExtra<WarnConfig.SetInfo>("config");
    }
}
