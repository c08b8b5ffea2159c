/*
 * Opens a lifecycle-bound network scope on the fragment and posts the email, type "204" and source
 * to yhe/user/email/code. The scope is returned to the caller.
 */
package com.health.yanhe.login2

import com.health.yanhe.net.SerializationConverter
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife

// 获取绑定邮箱验证码回调
internal class GetBindEmailCodeBlock(
    private val fragment: CodeConfirmFragment
) : (LoginInfo) -> AndroidScope {

    override fun invoke(info: LoginInfo): AndroidScope {
        return fragment.scopeNetLife {
            Post<Any>("yhe/user/email/code") {
                converter = SerializationConverter()
                json(mapOf("email" to info.email, "type" to "204", "from" to info.from))
            }.await()
            // Runs only after await returns without throwing, so a failed send, handled by
            // EmailCodeCatchBlock, leaves the countdown stopped.
            fragment.countDownTimer?.start()
        }.catch(EmailCodeCatchBlock)
    }
}
