/*
 * Reads the server's watch-dial response for GartaroOTAActivity and passes the leading
 * WatchDialBean items to the view model's setWatchDials. A null data field or an empty list leaves
 * the view model untouched. Errors go only to the base observer's handling.
 */
package app.gartaro.ota

import com.health.yanhe.mine.ota.GartaroOTAActivity
import com.health.yanhe.module.response.WatchDialBean
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/**
 * 处理服务器返回的表盘列表，最多取前三个
 */
class GartaroOtaWatchDialObserver2(private val activity: GartaroOTAActivity) : ResponseObserver() {
    override fun onSuccess(any: Any?) {
        val basicResponse = any as BasicResponse

        if (basicResponse.data != null) {
            // getListData's result must be an ArrayList for this cast to succeed.
            val list = basicResponse.getListData(WatchDialBean::class.java) as ArrayList<WatchDialBean>

            if (list.isNotEmpty()) {
                activity.getViewModel().setWatchDials(list.take(3))
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
