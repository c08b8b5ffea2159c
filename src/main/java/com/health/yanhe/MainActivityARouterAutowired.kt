package com.health.yanhe

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "h5_target_router" extra into MainActivity.targetRouter. When extras or the key are
 * missing, the current value (default "") is kept.
 */
class `MainActivity$$ARouter$$Autowired`: ISyringe {
      private var serializationService: SerializationService? = null

      override fun inject(target: Any?) {
          serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
          val substitute = target as MainActivity

          if (substitute.intent.extras == null) {
              substitute.targetRouter = substitute.targetRouter
          } else {
              substitute.targetRouter = substitute.intent.extras!!.getString("h5_target_router", substitute.targetRouter)
          }
      }
}
