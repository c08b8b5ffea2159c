/*
 * Handles the server reply to a height change. On success it hands the height and the open bottom
 * sheet to saveHeight in the view model scope, and on error it shows the reply message.
 */
package com.health.yanhe.mine

import a2.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import kotlinx.coroutines.launch

class SaveHeightObserver(
    val activity: PeopleInfoActivity,
    val height: Float,
    val dialog: BottomSheetDialog,
) : ResponseObserver<Any>() {
    /**
     * The dialog is only passed on here, so it is never touched on an error reply.
     */
    override fun onSuccess(t: Any) {
        val response = t as BasicResponse
        if (response.isSuccess) {
            activity.viewModel.viewModelScope.launch {
                //操作用户信息接口回调(修改身高)
                saveHeight(activity, height, dialog)
            }
        } else if (response.iserr()) {
            val msg = response.msg
            StringUtils.showMessage(msg, "response.msg", msg, 18)
        }
    }
}
