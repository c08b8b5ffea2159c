package comparators

import com.health.yanhe.fragments.DataBean.TodaySport

/** Orders of the sport record lists. */
object SportComparators {
    /** Newest day first. */
    @JvmField
    val RECORD_ORDER: Comparator<TodaySport> = Comparator { a, b -> b.dayTimestamp.compareTo(a.dayTimestamp) }
}
