/*
 * Mavericks view model holding SleepDetailState, with a helper that turns sleep segments into
 * chart entries.
 */
package app.sleep

import app.chart.SleepChartEntry
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.fragments.DataBean.SleepDataBean

class SleepViewModel(initialState: SleepDetailState) :
    MavericksViewModel<SleepDetailState>(initialState) {

    companion object {
        /**
         * Each segment of sleepType 0, 1 or 2 becomes an entry whose x is its list index and whose
         * y is its duration divided by the last segment's (endTime - startTime) / 60. Other types
         * are skipped and leave gaps in x. Types 0, 1 and 2 get levels 2, 1 and 0. For example, a
         * duration of 30 with a last span of 28800 gives 30 / 480 = 0.0625. An empty list returns
         * an empty result.
         */
        fun buildChartData(list: List<SleepDataBean>): List<SleepChartEntry> {
            val entries = ArrayList<SleepChartEntry>(list.size)
            for (index in list.indices) {
                if (list[index].sleepType == 0) {
                    var ya = list[index].duration.toLong() * 1.0f
                    ya =
                        list[index].duration.toLong() * 1.0f / ((list[list.size - 1].endTime - list[list.size - 1].startTime).toFloat() / 60)
                    entries.add(SleepChartEntry(index, ya, 2.00f, 0, list[index]))
                }
                if (list[index].sleepType == 1) {
                    var ya = list[index].duration.toLong() * 1.0f
                    ya =
                        list[index].duration.toLong() * 1.0f / ((list[list.size - 1].endTime - list[list.size - 1].startTime).toFloat() / 60)
                    entries.add(SleepChartEntry(index, ya, 1f, 1, list[index]))
                }
                if (list[index].sleepType == 2) {
                    val ya = list[index].duration.toLong() * 1.0f
                    val floatValue =
                        list[index].duration.toLong() * 1.0f / ((list[list.size - 1].endTime - list[list.size - 1].startTime).toFloat() / 60)
                    entries.add(SleepChartEntry(index, floatValue, 0.00f, 2, list[index]))
                }
            }
            return entries
        }
    }

}
