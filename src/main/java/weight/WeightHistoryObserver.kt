package weight

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel3.DeviceListViewModel
import com.health.yanhe.user.UserHelper
import com.health.yanhe.weight.WeightHistoryActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import record.WeightRecord

/**
 * The weight history's answer: its "list" of records (id, nweight in kg, ts in seconds) goes, newest
 * first and set against the profile's height, to the screen's record list; refreshing ends either way.
 * The weight screen and the history screen both read it.
 */
class WeightHistoryObserver(private val refresh: SwipeRefreshLayout, private val viewModel: DeviceListViewModel) :
    ResponseObserver<BasicResponse>() {
    constructor(activity: WeightHistoryActivity) : this(activity.viewBinding.rlRefresh, activity.viewModel)

    override fun onSuccess(t: BasicResponse) {
        refresh.isRefreshing = false
        val list = t.data?.takeIf { t.isSuccess && it.isJsonObject }?.asJsonObject?.getAsJsonArray("list") ?: return
        viewModel.deviceList.value = list.map { it.asJsonObject }
            .map { WeightRecord(it["id"].asLong, it["nweight"].asFloat, UserHelper.height, it["ts"].asLong, UserHelper.unit) }
            .sortedByDescending { it.timestamp }.toMutableList()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        refresh.isRefreshing = false
    }
}
