/*
 * Handles the reply to setting a password. On success it updates the stored password state in the
 * background and saves the phone number or email. It then opens one of four tip screens, chosen by
 * the activity's from and email fields.
 */
package com.health.yanhe.mine

import android.content.Intent
import android.text.TextUtils
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import kotlinx.coroutines.launch
import app.zennevik.ErrorToastHelper

class SetPwdObserver(val activity: SetPwdActivity) : ResponseObserver<Any>() {
    override fun onSuccess(t: Any) {
        val response = t as BasicResponse
        if (response.isSuccess) {
            // The password update and refreshPwdState run in order inside one coroutine. The
            // navigation below does not wait for that coroutine to finish.
            UserHelper.values.launch {
                saveUserPassword()
                UserHelper.refreshPwdState()
            }
            // from == 0 leads to the bind tip screens, and any other value leads to the change tip
            // screens. Within each pair, an empty email chooses the phone screen. For example,
            // from = 1 with email "" saves the phone number and opens ChangePhoneTipActivity.
            if (activity.from == 0) {
                if (TextUtils.isEmpty(activity.email)) {
                    UserHelper.savePhone(activity.phone ?: "", null)
                    val intent = Intent(activity, BindPhoneTipActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    UserHelper.saveEmail(activity.email ?: "")
                    val intent = Intent(activity, BindEmailTipActivity::class.java)
                    // fromOther is forwarded only on the bind-email path.
                    intent.putExtra("fromOther", activity.fromOther)
                    activity.startActivity(intent)
                }
            } else {
                if (TextUtils.isEmpty(activity.email)) {
                    UserHelper.savePhone(activity.phone ?: "", null)
                    val intent = Intent(activity, ChangePhoneTipActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    UserHelper.saveEmail(activity.email ?: "")
                    val intent = Intent(activity, ChangeEmailTipActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        } else if (response.iserr()) {
            ErrorToastHelper.showError(response, activity.applicationContext, 0)
        } else if (response.code == "401") {
        }
    }
}
