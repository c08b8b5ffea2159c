package listeners

import androidx.lifecycle.Observer
import com.health.yanhe.bpvip.VipCodeRVActivity
import com.health.yanhe.module.bean.UserBean

/** The signed-in account as the VIP code screen's header shows it (kind 1: that screen). */
class VipStateObserver(private val activity: VipCodeRVActivity, private val kind: Int) : Observer<UserBean.User> {
    override fun onChanged(user: UserBean.User) {
        activity.viewModel.updateUserInfo(user.gender, user.headImgUrl, user.nickName)
    }
}
