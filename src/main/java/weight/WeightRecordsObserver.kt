package weight

import com.health.yanhe.user.UserHelper
import com.health.yanhe.weight.FamilyWeightActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import record.WeightRecord

/**
 * A followed member's weighings (the "list" of yhe/user/weight/all for the member: id, nweight in kg, ts in
 * seconds), set against the height the family weight screen was opened with, go to its chart, which shows the
 * newest; refreshing ends either way.
 */
class WeightRecordsObserver(private val activity: FamilyWeightActivity) : ResponseObserver<BasicResponse>() {

    override fun onSuccess(t: BasicResponse) {
        activity.viewBinding.refreshLayout.isRefreshing = false
        val list = t.data?.takeIf { t.isSuccess && it.isJsonObject }?.asJsonObject?.getAsJsonArray("list") ?: return
        activity.viewBinding.weightChart.setData(list.map { it.asJsonObject }
            .map { WeightRecord(it["id"].asLong, it["nweight"].asFloat, activity.height, it["ts"].asLong, UserHelper.unit) })
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.viewBinding.refreshLayout.isRefreshing = false
    }
}
