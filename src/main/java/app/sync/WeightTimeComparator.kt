/*
 * Sorts WeightInfo items by ts, newest first; any other element type throws ClassCastException.
 */
package app.sync

import com.health.yanhe.module.response.WeightInfo

class WeightTimeComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        var time1 = (first as WeightInfo).ts
        var time2 = (second as WeightInfo).ts

        return compareValues(time2, time1)
    }

}
