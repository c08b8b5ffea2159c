/*
 * Handles the watch-dial list response for Y006GartaroOTAActivity. When data is non-null and the
 * parsed list has items, the leading WatchDialBean entries go to updateWatchFace. With five items,
 * only the first three are sent.
 */
package app.gartaro.ota

import com.health.yanhe.mine.ota.Y006GartaroOTAActivity
import com.health.yanhe.module.response.WatchDialBean
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/**
 * 处理服务器返回的表盘列表，最多取前三个
 */
class Y006WatchDialObserver(private val activity: Y006GartaroOTAActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(any: BasicResponse) {
        val basicResponse = any as BasicResponse

        if (basicResponse.data != null) {
            // The cast requires getListData to return an ArrayList.
            val list = basicResponse.getListData(WatchDialBean::class.java) as ArrayList<WatchDialBean>

            if (list.isNotEmpty()) {
                activity.viewModel.updateWatchFace(list.take(3))
            }
        }
    }

    override fun onError(e: Throwable) {
        // Errors get only the base ResponseObserver handling, so updateWatchFace is not called.
        super.onError(e)
    }
}
