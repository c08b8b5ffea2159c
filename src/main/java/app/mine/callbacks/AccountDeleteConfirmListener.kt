package app.mine.callbacks

import android.view.View
import app.net.ApiClient
import app.zennevik.ErrorToastHelper
import com.health.yanhe.mine.AccountSettingActivity
import com.health.yanhe.mine.FeedBackActivity
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import util2.LifecycleTransformers

/**
 * Confirm buttons; [type] 0: the account-deletion dialog of AccountSettingActivity closes the
 * account on the server, then signs out here and closes the screen, as a log-out does; 1: the
 * cancel row of FeedBackActivity's photo sheet closes the sheet.
 */
class AccountDeleteConfirmListener(private val activity: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val accountSettingActivity = activity as AccountSettingActivity
                ApiClient.getApi().closeAccount()
                    .compose(LifecycleTransformers.bindActivity(accountSettingActivity, true))
                    .subscribe(object : ResponseObserver<BasicResponse>() {
                        override fun onSuccess(basicResponse: BasicResponse) {
                            if (basicResponse.isSuccess) {
                                UserHelper.onSettingSuccess(accountSettingActivity)
                            } else if (basicResponse.iserr()) {
                                ErrorToastHelper.showError(basicResponse, accountSettingActivity.applicationContext, 0)
                            }
                        }
                    })
            }
            1 -> (activity as FeedBackActivity).bottomSheetDialog?.dismiss()
        }
    }
}
