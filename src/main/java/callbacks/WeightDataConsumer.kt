package callbacks

import app.util.SportHelpers
import app.net.ApiClient
import app.helper.HealthViewModel2
import app.rx.ActivityTransformer
import com.google.gson.Gson
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.weight.WeightActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import weight.WeightHistoryObserver

/**
 * The weight screen's answer to the profile request: the profile goes to the user's live data (the
 * screen shows its weight and height from there) and the account's weighings are read for the chart.
 */
class WeightDataConsumer(private val activity: WeightActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(response: BasicResponse) {
        val user = if (response.isSuccess) (SportHelpers.parseResponseData(response, Gson(), UserBean::class.java) as UserBean?)?.user else null
        if (user == null) {
            activity.viewBinding.weightContent.refreshLayout.isRefreshing = false
            return
        }
        UserHelper.setUser(user)
        HealthViewModel2.getInstance().userLive.value = user
        ApiClient.getApi().getWeightList()
            .compose(ActivityTransformer(activity, true))
            .subscribe(WeightHistoryObserver(activity.viewBinding.weightContent.refreshLayout, activity.viewModel))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.viewBinding.weightContent.refreshLayout.isRefreshing = false
    }
}
