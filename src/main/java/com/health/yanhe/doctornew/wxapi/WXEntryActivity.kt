/*
 * Receives callbacks from the WeChat SDK and turns them into EventBus events. onCreate and
 * onNewIntent hand the incoming intent to an IWXAPI, which calls back onResp or onReq on this
 * activity. Mini-program responses become payment status events chosen from their extMsg. Auth
 * responses become a bind event carrying the auth code, or a toast with the error text. Every
 * response ends by finishing the activity.
 */
package com.health.yanhe.doctornew.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.AppContext
import cn.sharesdk.wechat.utils.WechatHandlerActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.PayStatusEvent
import event.RefreshEvent
import event.ThirdBindEvent
import logging.Logger3 as Logger
import org.greenrobot.eventbus.EventBus
import task.TaskRunner

class WXEntryActivity : WechatHandlerActivity(), IWXAPIEventHandler {

    var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api?.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest intent; the !! relies on onCreate
        // having already created api.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        Logger.tag("lisatestwx").log("resp BaseResp$resp")
        if (resp is WXLaunchMiniProgram.Resp) {
            Logger.tag("lisatestwx").log("resp extMsg" + resp.extMsg)
            val extMsg = resp.extMsg
            // Any extMsg containing "true" counts as paid and posts PayStatusEvent(0) plus a
            // RefreshEvent; anything else posts PayStatusEvent(1).
            if (extMsg.contains("true")) {
                EventBus.getDefault().post(PayStatusEvent(0))
                EventBus.getDefault().post(RefreshEvent())
            } else {
                EventBus.getDefault().post(PayStatusEvent(1))
            }
        } else if (resp is SendAuth.Resp) {
            Logger.tag("lisatestwx").log("auth resp $resp")
            when (resp.errCode) {
                // Denied or cancelled auth only closes the activity, and the return skips the
                // finish() at the end so it is not called twice.
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    finish()
                    return
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    finish()
                    return
                }
                BaseResp.ErrCode.ERR_OK -> {
                    // On success, the one-time auth code goes to subscribers in a ThirdBindEvent
                    // with type 4.
                    EventBus.getDefault()
                        .post(ThirdBindEvent(4, resp.code))
                }

                else -> {
                    val errStr = resp.errStr;
                    if (!errStr.isNullOrEmpty()) {
                        // The toast goes through TaskRunner with the application context, so it
                        // does not depend on this activity, which finishes right after.
                        TaskRunner.run {
                            Toast.makeText(AppContext.context, errStr, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        Logger.tag("lisatestwx").log("req $req")
    }
}
