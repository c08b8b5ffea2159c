/*
 * Copies ARouter route parameters from a ServerWebExplorerActivity's launching intent into its
 * fields: the URL and title strings and two boolean flags. Each field keeps its existing value
 * when its extra is absent.
 */
package com.health.yanhe.login.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ServerWebExplorerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val target = `object` as ServerWebExplorerActivity
        // Without extras, or without the key, url and title keep their values. getString's default
        // also covers a key mapped to null.
        target.url = if (target.intent.extras == null) target.url else target.intent.extras!!.getString("EXTRA_URL", target.url)
        target.title = if (target.intent.extras == null) target.title else target.intent.extras!!.getString("EXTRA_TITLE", target.title)
        // The boolean flags use the current field value as their default, so missing extras leave
        // them unchanged.
        target.needDecode = target.intent.getBooleanExtra("EXTRA_NEED_DECODE", target.needDecode)
        target.titleFromWeb = target.intent.getBooleanExtra("EXTRA_TITLE_FORM_WEB", target.titleFromWeb)
    }
}
