package chart

import com.health.yanhe.fragments.DataBean.SleepDayData

/** One bar of the sleep week (a day) or year (a month) chart; the selected bar is drawn solid. */
class SleepDayItem(val data: SleepDayData) {
    var selected = false
}
