/*
 * Redeems the VIP code held in the activity's view-model state. A missing code only shows a toast.
 * Otherwise the code is posted to the redeem endpoint inside a dialog scope. After the response
 * arrives, it shows a toast, broadcasts pay-status and refresh events, updates the VIP view when a
 * body came back, and closes the activity.
 */
package com.health.yanhe.bpvip

import androidx.appcompat.app.w_2
import app.api.ApiPaths
import com.airbnb.mvrx.withState
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.CodeActiveRespond
import com.health.yanhe.user.UserHelper
import event.PayStatusEvent
import event.RefreshEvent
import helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import thread.MainThreadUtils
import app.callbacks2.ToastRunnable

class VipCodeCheckAction(
    private val activity: YheVipCodeRVActivity
) : Function0<Unit> {
    override fun invoke() {
        w_2.u(activity).b {
            withState(activity.viewModel) {
                // Null and "" both stop here, so no request is sent without a code.
                if (it.code.isNullOrEmpty()) {
                    ToastHelper.show(R.string.FA0593, 1)
                } else {
                    val code = it.code
                    // Redeem the entered code without letting the user cancel the dialog
                    activity.scopeDialog(cancelable = false) {
                        val respond = Post<CodeActiveRespond>(ApiPaths.vipRedeem) {
                            param("code", code, true)
                        }.await()
                        // The toast is wrapped for the main thread rather than shown directly from
                        // the coroutine block.
                        MainThreadUtils.runOnMain(ToastRunnable(R.string.FA0594, 1))
                        EventBus.getDefault().post(PayStatusEvent(0))
                        EventBus.getDefault().post(RefreshEvent())
                        // The response type allows null, and then only the VIP view update is
                        // skipped.
                        if (respond != null) {
                            UserHelper.updateVipView(respond.currentVipView)
                        }
                        // Finishing runs last, after the events are posted.
                        activity.finish()
                    }
                }
            }
        }
    }
}
