/*
 * On a successful pay response, parses the JSON payload and opens the in-app web view at the
 * returned alipay_url. Other responses take no action here.
 */
package app.vip.ui

import app.helper.GsonHolder
import utils.AppHelper
import com.health.yanhe.module.response.VipPayRespond
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.YheBasicResponse

class VipPayObserver : ResponseObserver<Any?>() {
    override fun onSuccess(value: Any?) {
        val pay = value as YheBasicResponse<*>
        // data is cast to String before parsing, so a non-string payload throws.
        if (pay.data != null && pay.isYheSuccess) {
            val respond = GsonHolder.gson.fromJson(
                pay.data as String,
                VipPayRespond::class.java
            )
            AppHelper.getInstance().buildPostcard("/web/serverwebview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", respond.pay_info.alipay_url)
                .navigation()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
