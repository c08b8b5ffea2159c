/*
 * Handles the server's reply to a forced password set. A successful reply posts a success toast,
 * then, on UserHelper's coroutine scope, clears the stored users, finishes every activity tracked
 * in App.items and finally this activity. A failed reply toasts the server's message, and a null
 * reply is ignored.
 */
package com.health.yanhe.login

import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import events.EventBus
import kotlinx.coroutines.launch
import app.transfer3.ToastEvent

class ForceSetPassWordObserver(private val activity: ForceSetPassWordActivity) : ResponseObserver<Any?>() {

    override fun onSuccess(data: Any?) {
        val response = data as BasicResponse?;
        if (response != null) {
            if (response.isSuccess) {
                EventBus.post(ToastEvent(R.string.success, 1))
                UserHelper.scope.launch {
                    AppDatabase.userDao().clearUsers()
                    (activity.application as App).items.forEach {
                        it.finish()
                    }
                    activity.finish()
                }
            } else {
                // A null server message becomes an empty string, so the error toast is still
                // posted.
                val msg: String = response.msg ?: ""
                EventBus.post(ToastEvent(msg, 18))
            };
        }
    }

}
