/*
 * Handles the server reply to a birthday change. Only on success does it run saveBirth for the
 * same value inside the activity's view model scope.
 */
package com.health.yanhe.mine

import a2.StringUtils
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import kotlinx.coroutines.launch

//操作用户信息接口回调(修改生日)
class SaveBirthObserver(val activity: PeopleInfoActivity, val birth: String) : ResponseObserver() {
    /**
     * When the reply is neither a success nor iserr, nothing happens.
     */
    override fun onSuccess(t: Any) {
        val response = t as BasicResponse
        if (response.isSuccess) {
            activity.viewModel.viewModelScope.launch {
                saveBirth(activity, birth)
            }
        } else if (response.iserr()) {
            val msg = response.msg
            StringUtils.showMessage(msg, "response.msg", msg, 18)
        }
    }

}
