/*
 * Copies launch extras into the activity's annotated fields when ARouter injects it. When an extra
 * is absent, the field keeps its current value as the default.
 */
package com.health.yanhe.login.webview

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WebExplorerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        var substitute = target as WebExplorerActivity

        // The two strings are read only when the intent carries an extras bundle. The booleans use
        // getBooleanExtra, which falls back to the passed default when the extra or bundle is
        // missing.
        substitute.url = if (substitute.getIntent().getExtras() == null) substitute.url else substitute.getIntent().getExtras()!!
            .getString("EXTRA_URL", substitute.url)

        substitute.title = if (substitute.getIntent().getExtras() == null) substitute.title else substitute.getIntent().getExtras()!!
            .getString("EXTRA_TITLE", substitute.title)

        substitute.needDecode = substitute.getIntent().getBooleanExtra("EXTRA_NEED_DECODE", substitute.needDecode)

        substitute.titleFromWeb = substitute.getIntent().getBooleanExtra("EXTRA_TITLE_FORM_WEB", substitute.titleFromWeb)

        substitute.showMore = substitute.getIntent().getBooleanExtra("EXTRA_TITLE_MORE", substitute.showMore)

        substitute.showShare = substitute.getIntent().getBooleanExtra("EXTRA_SHARE", substitute.showShare)
    }
}
