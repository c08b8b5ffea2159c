/*
 * Handles the server reply to a nickname change. On success it saves the new value inside the
 * activity's lifecycleScope, so that work is cancelled when the activity is destroyed. On an error
 * reply it shows the server's message.
 */
package com.health.yanhe.mine

import androidx.lifecycle.lifecycleScope
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import kotlinx.coroutines.launch
import text.StringUtils

class NickNameObserver(
        private val activity: NickNameActivity,
        private val value: String
    ) : ResponseObserver<Any?>() {
    override fun onSuccess(o: Any?) {
        // Any payload that is not a BasicResponse makes this cast throw a ClassCastException.
        val response = o as BasicResponse
        if (response.isSuccess) {
            activity
                .lifecycleScope
                .launch { saveNickNameOnSuccess(value, activity) }
        } else if (response.iserr()) {
            val msg = response.msg
            StringUtils.showMessage(msg, "response.msg", msg, 18)
        }
    }
}
