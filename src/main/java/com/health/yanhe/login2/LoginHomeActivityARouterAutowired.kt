package com.health.yanhe.login2

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the @Autowired extras of com.health.yanhe.login2.LoginHomeActivity, as the ARouter
 * processor would: the page that asked for the log-in ("h5_target_router").
 */
class `LoginHomeActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any?) {
    val substitute = `object` as LoginHomeActivity
    // If the intent has no extras, or lacks the key, the current value (default "") is kept.
    substitute.h5TargetRouter = substitute.intent.extras?.getString("h5_target_router", substitute.h5TargetRouter) ?: substitute.h5TargetRouter
  }
}
