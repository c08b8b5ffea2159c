/*
 * Shows one week of blood-pressure readings as a chart, together with the user's blood-pressure
 * goal and a calendar with today marked. onCreate fixes now and the Monday and Sunday of its week,
 * observes the goal LiveData, then calls loadData. loadData queries stored readings day by day
 * through DbQueryHelper and turns each day into a BpWeekItem plus an M/dd label for weekChart.
 * shiftWeek moves now by whole weeks and repeats the load, so now, monday and sunday are the
 * shared state every load reads.
 */
package com.health.yanhe.bpmanger

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.health.app.chart.bp.BpWeekItem
import com.health.app.db.DbQueryHelper
import com.health.app.style.TextStyleHelper
import com.health.app.util.SharedDataStore
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhenew.databinding.BpActivityMangerBinding
import com.itxca.spannablex.spannable
import h.i.a.d_2
import h.y.a.l.h_2
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

open class BpMangerActivity :
    BaseActivity<BpActivityMangerBinding>(BpActivityMangerBinding::inflate),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener,
    CalendarView.OnWeekChangeListener {

    private val datePattern = "yyyy-MM-dd"

    /**
     * Must be assigned before loadData or shiftWeek runs; onCreate sets it and both week bounds
     * before its first loadData call.
     */
    lateinit var now: DateTime

    /**
     * Joda day-of-week 1 and 7 give the Monday and Sunday of the ISO week of now. For example, a
     * Wednesday gives the Monday two days before and the Sunday four days after.
     */
    lateinit var monday: DateTime
    lateinit var sunday: DateTime

    /**
     * Formats chart labels as an unpadded month and a two-digit day, e.g. 5 March gives 3/05,
     * using the default locale and time zone.
     */
    private val charTimeFormat = SimpleDateFormat("M/dd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        h_2.f(this)
        mBind.topBar.e(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }
        mBind.topBar.c.p("血压管理")
        TextStyleHelper.applyTitleStyle(mBind.topBar.titleView)
        mBind.settingsButton.setOnClickListener {
            startActivity(Intent(this, BpMangerSettingsActivity::class.java))
        }
        mBind.prevWeekButton.setOnClickListener {
            shiftWeek(-1)
        }
        now = DateTime()
        monday = now.withDayOfWeek(1)
        sunday = now.withDayOfWeek(7)
        mBind.dateText.text = now.i(datePattern)
        mBind.detailButton.setOnClickListener {
            startActivity(Intent(this, BloodPressDetailActivity::class.java))
        }
        mBind.backButton.setOnClickListener {
            finish()
        }
        SharedDataStore.instance.goalBpLiveData.observe(this, Observer {
            // A null goal shows the default placeholder on both sides of the slash. Otherwise a
            // goal of 120 high and 80 low shows 120/80, both in blue, followed by the unit text in
            // dark grey.
            mBind.goalValueText.text = if (it == null) {
                spannable {
                    "${getString(R.string.health_default_value)}/${getString(R.string.health_default_value)}".span {
                        color("#386BF5")
                    }
                    getString(R.string.def_unit_text_blood_pressure).span {
                        color("#333333")
                    }
                }
            } else {
                spannable {
                    "${it.targetBpHigh}/${it.targetBpLow}".span {
                        color("#386BF5")
                    }
                    getString(R.string.def_unit_text_blood_pressure).span {
                        color("#333333")
                    }
                }
            }
        })
        loadData()

        val today = DateTime()
        // The map is keyed by the Calendar's string form, so a second Calendar with the same
        // fields is built as the value; only today's date is put in the map.
        schemeMap.clear()
        schemeMap[getSchemeCalendar(today.h(), today.g(), today.e(), -10689361, "").toString()] =
            getSchemeCalendar(
                today.h(),
                today.g(),
                today.e(),
                -10689361,
                ""
            )
        mBind.calendarView.setSchemeDate(schemeMap)

    }

    // Builds a calendar entry marked with the given scheme colour and text
    fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.O(year)
        calendar.G(month)
        calendar.A(day)
        calendar.I(color)
        calendar.H(text)
        return calendar
    }

    /**
     * These callbacks leave the chart and date text untouched; the shown week changes only through
     * shiftWeek.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {

    }

    override fun onMonthChange(year: Int, month: Int) {

    }

    override fun onWeekChange(weekCalendars: List<Calendar>?) {
    }

    private val schemeMap = HashMap<String, Calendar>()


    fun loadData() {
        // Start and end of the week in epoch seconds; they are only logged, and the chart queries
        // use per-day bounds instead.
        val fromWeek = monday.I().millis / 1000

        val endWeek = sunday.t().h().millis / 1000
        d_2.d("bpdebug").a("startweek $fromWeek  endWeek $endWeek")
        val weekVOList = mutableListOf<BpWeekItem>()
        val bottomText = mutableListOf<String?>()
        var weekSelect: BpWeekItem? = null
        // Seven passes, with i from -1 to 5, each adding exactly one chart item and one bottom
        // label, so both lists keep the same length and order.
        for (i in -1..5) {

            val localDate = monday.w(i)
            // Readings for one day, bounded in epoch seconds and keyed by the high-pressure
            // property. The first and last elements are read as the ends of the range, so the
            // order of the result decides which end is which.
            val bloodPressureList =
                DbQueryHelper.queryDayRange(
                    BloodPressure::class.java,
                    BloodPressureDao.Properties.DayTimestamp,
                    BloodPressureDao.Properties.HighPressure,
                    BloodPressureDao.Properties.Type,
                    BloodPressureDao.Properties.UserId,
                    localDate.I().millis / 1000,
                    localDate.t().h().millis / 1000
                )

            // Days without readings still get an item carrying only the day index and start time,
            // which keeps their slot on the chart.
            if (bloodPressureList.isEmpty()) weekVOList.add(
                BpWeekItem(
                    day = i,
                    date = (localDate.I().millis / 1000)
                )
            )
            else {
                val highest = bloodPressureList[0].highPressure

                val lowest =
                    bloodPressureList[bloodPressureList.size - 1].highPressure

                // Sums as Float over a non-empty list: highs of 120, 130 and 145 give 395 / 3 ≈
                // 131.67, which roundToInt turns into 132.
                val highPressureAvg =
                    bloodPressureList.fold(0f) { sum, pressure -> sum + pressure.highPressure } /
                            bloodPressureList.size
                val lowPressureAvg =
                    bloodPressureList.fold(0f) { sum, pressure -> sum + pressure.lowPressure } /
                            bloodPressureList.size
                // A second query over the same day bounds, keyed by the low-pressure property,
                // supplies the first and last low values.
                val bloodPressureListLow =
                    DbQueryHelper.queryDayRange(
                        BloodPressure::class.java,
                        BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.LowPressure,
                        BloodPressureDao.Properties.Type,
                        BloodPressureDao.Properties.UserId,
                        localDate.I().millis / 1000,
                        localDate.t().h().millis / 1000
                    )


                val highestLow = bloodPressureListLow[0].lowPressure

                val lowestLow =
                    bloodPressureListLow[bloodPressureListLow.size - 1].lowPressure

                // Reassigned for each day that has readings, so after the loop it holds the latest
                // such day.
                weekSelect = BpWeekItem(
                    day = i,
                    highest = lowest,
                    lowest = highest,
                    highPressureAvg = lowestLow,
                    lowPressureAvg = highestLow,
                    averageHigh = (highPressureAvg.roundToInt()),
                    averageLow = (lowPressureAvg.roundToInt()),
                    date = (localDate.I().millis / 1000)
                )
                weekVOList.add(weekSelect!!)
            }

            // Dividing and then multiplying by 1000 drops the sub-second millis before the Long is
            // formatted as a timestamp.
            bottomText.add(charTimeFormat.format(localDate.I().millis / 1000 * 1000))
        }
        // Only the last day with readings is marked as selected; if the whole span has no
        // readings, nothing is selected.
        weekSelect?.isSelect = true

        mBind.weekChart.setBottomTexts(bottomText)
        mBind.weekChart.setData(weekVOList)
    }


    @SuppressLint("SetTextI18n")
    fun shiftWeek(add: Int) {
        // Moves now by whole weeks, e.g. -1 for the previous-week button, then recomputes both
        // week ends from it and reloads the chart.
        now =
            now.plusWeeks(add)
        monday = now.withDayOfWeek(1)
        sunday = now.withDayOfWeek(7)

        mBind.dateText.text = "${now.i(datePattern)}"
        loadData()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
