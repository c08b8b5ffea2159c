/*
 * Handles the server reply to switching a blood-pressure plan's reminder on or off from
 * BpMangerActivity1. On success it records one of two analytics events, chosen by taskEnabled. It
 * then pushes the state's task into the activity's view model, with notify set from taskEnabled.
 * On an error reply or a thrown failure it pushes the unchanged task back instead.
 */
package app.handlers

import bpstate.BpViewState
import app.zennevik.ErrorToastHelper
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.bpmanger.viewmodel.BpMangerViewModel
import com.health.yanhe.module.response.Task
import com.umeng.analytics.MobclickAgent
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class BpTaskStatusObserver(
    val taskEnabled: Boolean,
    val bpMangerActivity1: BpMangerActivity1,
    val bpViewState: BpViewState
) :
    ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        val data = basicResponse.data
        if (basicResponse.isSuccess && data != null) {
            if (taskEnabled) {
                MobclickAgent.onEvent(bpMangerActivity1, "Health_013")
            } else {
                MobclickAgent.onEvent(bpMangerActivity1, "Health_014")
            }
            val viewModel: BpMangerViewModel = bpMangerActivity1.viewModel
            val task = bpViewState.notifyItem.task
            // For example, taskEnabled true gives a copy with notify = 1. If the state holds no
            // task, the safe call passes null to updateBpPlanConfig.
            viewModel.updateBpPlanConfig(task?.copy(notify = if (taskEnabled) 1 else 0))
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(
                basicResponse,
                bpMangerActivity1.applicationContext,
                0
            )
            bpMangerActivity1.viewModel.updateBpPlanConfig(bpViewState.notifyItem.task)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        bpMangerActivity1.viewModel.updateBpPlanConfig(bpViewState.notifyItem.task)
    }
}
