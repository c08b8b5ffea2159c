package weight

import com.health.yanhe.user.UserHelper
import com.health.yanhe.weight.WeightHistoryActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import record.WeightRecord

/**
 * The weight history's answer: its "list" of records (id, nweight in kg, ts in seconds) goes, newest
 * first and set against the profile's height, to the screen's record list; refreshing ends either way.
 */
class WeightHistoryObserver(private val activity: WeightHistoryActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(t: BasicResponse) {
        activity.viewBinding.rlRefresh.isRefreshing = false
        val list = t.data?.takeIf { t.isSuccess && it.isJsonObject }?.asJsonObject?.getAsJsonArray("list") ?: return
        activity.viewModel.deviceList.value = list.map { it.asJsonObject }
            .map { WeightRecord(it["id"].asLong, it["nweight"].asFloat, UserHelper.height, it["ts"].asLong, UserHelper.unit) }
            .sortedByDescending { it.timestamp }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.viewBinding.rlRefresh.isRefreshing = false
    }
}
