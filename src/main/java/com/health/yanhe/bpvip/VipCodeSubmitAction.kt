/*
 * Submits the VIP code held in the activity's view model state to the activation endpoint and
 * applies the result. The work starts once the activity is at least created and shows a
 * non-cancelable dialog while the request is awaited. After a response, it shows a toast, clears
 * notifications, restarts data sync, saves any VIP info and closes the activity.
 */
package com.health.yanhe.bpvip

import androidx.lifecycle.lifecycleScope
import app.api.ApiPaths
import com.airbnb.mvrx.withState
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.CodeActiveRespond
import com.health.yanhe.task.DataSyncTasks
import com.health.yanhe.user.UserHelper
import common.NotifySetter
import event.VipCodeSuccessEvent
import helpers.AppUtils
import org.greenrobot.eventbus.EventBus
import state.VipCodeViewState
import thread.UiThreadUtils
import app.callbacks2.ToastRunnable

internal class VipCodeSubmitAction(
    private val activity: VipCodeRVActivity
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launchWhenCreated {
            withState(activity.viewModel) { state: VipCodeViewState ->
                val code = state.code
                // A null or empty code only posts the error message event, and no request is sent.
                if (code.isNullOrEmpty()) {
                    AppUtils.postEvent(R.string.FA0593, 1)
                } else {
                    activity.scopeDialog(cancelable = false) {
                        // If the request or await throws, none of the steps below run and the
                        // activity stays open.
                        val codeActiveRespond = Post<CodeActiveRespond>(ApiPaths.VIP_CODE_ACTIVE) {
                            param("code", code, true)
                        }.await()
                        UiThreadUtils.runOnUiThread(ToastRunnable(R.string.FA0594, 1))
                        NotifySetter.clearNotify()
                        // The shared sync task is stopped before a new DataSyncTasks instance is
                        // started.
                        DataSyncTasks.sharedInstance.stop()
                        DataSyncTasks().start()
                        // A null response skips the success event and the saving step, but the
                        // activity still finishes.
                        if (codeActiveRespond != null) {
                            if (codeActiveRespond.currentVipView.hasVip) {
                                EventBus.getDefault().post(VipCodeSuccessEvent())
                            }
                            UserHelper.saveVipInfo(codeActiveRespond.currentVipView)
                        }
                        activity.finish()
                    }
                }
            }
        }
    }
}
