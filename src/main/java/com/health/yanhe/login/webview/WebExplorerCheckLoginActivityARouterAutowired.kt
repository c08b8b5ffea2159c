/*
 * Copies the activity's route extras from its Intent into the matching public fields. Its class
 * name follows ARouter's injector naming for WebExplorerCheckLoginActivity. When an extra is
 * missing, the field keeps its current value as the default.
 */
package com.health.yanhe.login.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebExplorerCheckLoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target.
        val substitute = target as WebExplorerCheckLoginActivity
        substitute.url =
            (if (substitute.intent.extras == null) substitute.url else substitute.intent.extras!!.getString(
                "EXTRA_URL",
                substitute.url
            ))
        substitute.title =
            (if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString(
                "EXTRA_TITLE",
                substitute.title
            ))
        substitute.needDecode =
            substitute.intent.getBooleanExtra("EXTRA_NEED_DECODE", substitute.needDecode)
        substitute.titleFromWeb =
            substitute.intent.getBooleanExtra("EXTRA_TITLE_FORM_WEB", substitute.titleFromWeb)
        substitute.titleMore =
            substitute.intent.getBooleanExtra("EXTRA_TITLE_MORE", substitute.titleMore)

        // If the bundle exists but lacks a share key, the field keeps its empty-string default.
        substitute.shareTitle =
            (if (substitute.intent.extras == null) substitute.shareTitle else substitute.intent.extras!!.getString(
                "SHARE_EXTRA_TITLE",
                substitute.shareTitle
            ))

        substitute.shareSubTitle =
            (if (substitute.intent.extras == null) substitute.shareSubTitle else substitute.intent.extras!!.getString(
                "SHARE_EXTRA_SUB_TITLE",
                substitute.shareSubTitle
            ))

        substitute.shareImageTitle =
            (if (substitute.intent.extras == null) substitute.shareImageTitle else substitute.intent.extras!!.getString(
                "SHARE_EXTRA_IMAGE_TITLE",
                substitute.shareImageTitle
            ))

        substitute.shareEnabled =
            substitute.intent.getBooleanExtra("EXTRA_SHARE", substitute.shareEnabled)

    }
}
