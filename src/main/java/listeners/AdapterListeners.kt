package listeners

import com.health.yanhe.fragments.DataBean.TodaySport

/** Row listeners of the record adapters. */
object AdapterListeners {
    /** A week page's day row opens nothing, like the year page's month rows. */
    @JvmField
    val SPORT_RECORD: (TodaySport) -> Unit = {}
}
