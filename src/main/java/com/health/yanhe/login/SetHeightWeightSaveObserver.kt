/*
 * Handles the reply to saving base info from the height/weight screen. On success,
 * saveDataOnSuccess runs with the request info and the activity on UserHelper's coroutine scope. A
 * failure flagged by iserr shows an error toast through ErrorToastHelper.
 */
package com.health.yanhe.login

import com.health.yanhe.module.request.UpdateBaseInfo
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.zennevik.ErrorToastHelper
import kotlinx.coroutines.launch

class SetHeightWeightSaveObserver(private val activity: SetHeightWeightActivity, private val info: UpdateBaseInfo) : ResponseObserver<Any?>() {
    override fun onSuccess(t: Any?) {
        val response = t as BasicResponse?;
        if (response!!.isSuccess) {
            UserHelper.scope.launch {
                saveDataOnSuccess(info, activity)
            }
        } else if (response.iserr())
            ErrorToastHelper.showError(response, activity.applicationContext, 0)
    }
}
