/*
 * When ARouter injects SetPassWordActivity, this copies the "h5_target_router" intent extra into
 * its h5TargetRouter field. If the intent has no extras bundle, or the bundle lacks that key, the
 * field keeps its current value, which is empty by default.
 */
package com.health.yanhe.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired extras of com.health.yanhe.login.SetPassWordActivity.
 */
class `SetPassWordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as SetPassWordActivity
    substitute.h5TargetRouter = if (substitute.getIntent().extras == null) substitute.h5TargetRouter else substitute.getIntent().extras!!.getString("h5_target_router", substitute.h5TargetRouter)
  }
}
