/*
 * Handles the order-creation response for a VIP purchase. On a successful response with data, the
 * JSON string payload is parsed into VipPayOrderRespond, an analytics event chosen by the
 * activity's selectedLevel is logged, and the router opens /vip/pay with the order id, empower
 * flag and that level's price text. Any other response posts the server message to the message
 * dispatcher.
 */
package app.vip.ui

import app.helper.GsonHolder
import utils.AppHelper
import com.health.yanhe.module.response.VipPayOrderRespond
import com.health.yanhe.vip.VipOrderActivity
import com.umeng.analytics.MobclickAgent
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.YheBasicResponse
import app.dispatch.MessageEvent
import events.EventBus as MessageDispatcher

class VipOrderObserver(private val activity: VipOrderActivity) : ResponseObserver<Any?>() {
    override fun onSuccess(value: Any?) {
        // Throws ClassCastException if the value is not a YheBasicResponse.
        val pay = value as YheBasicResponse<*>
        if (pay.data != null && pay.isYheSuccess) {
            val respond = GsonHolder.gson.fromJson(
                pay.data as String,
                VipPayOrderRespond::class.java
            )

            // Level 1 takes the first event and normalPriceText; every other level takes the
            // second event and goldPriceText.
            if (activity.selectedLevel == 1) {
                MobclickAgent.onEvent(activity, "Health_021")
            } else {
                MobclickAgent.onEvent(activity, "Health_022")
            }

            AppHelper.getInstance().buildPostcard("/vip/pay")
                .withInt("vip_order_id", respond.order_id)
                .withInt("vip_order_is_empower", respond.is_empower)
                .withString(
                    "vip_order_price",
                    if (activity.selectedLevel == 1) activity.normalPriceText else activity.goldPriceText
                )
                .navigation()
        } else {
            val message = pay.message
            MessageDispatcher.post(MessageEvent(message, 18))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
