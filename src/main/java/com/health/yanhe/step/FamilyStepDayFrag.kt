/*
 * Shows one day of a family member's step data: a total step figure and a 24-hour chart with its
 * peak hour. Picking a date goes through onDateSelected to loadData, which, when fromServer is
 * set, fetches the day, stores it in the step table, and then calls handleUIData. handleUIData
 * always reads the day back from the database, so the cached rows are shown even when the request
 * fails. handleUIData works out the total, records the newest reading in lastStep and
 * lastStepTimestamp, and passes the rows to showHourlyChart for the chart, peak label and hour
 * range.
 */
package com.health.yanhe.step

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarSelectListener3
import app.calendar.DayPickerFragment
import app.databinding.StepDayBinding
import app.helper.DurationSpanUtils
import app.util.Router
import chart.HeatDataPoint
import com.haibin.calendarview.Calendar
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.net.api.respond.FamilyStepList
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.StepFamily
import com.health.yanhe.step.adapter.RvItemBinder
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogHelper
import org.joda.time.DateTime

class FamilyStepDayFrag : DayPickerFragment<StepDayBinding>(), CalendarSelectListener3 {

    private val TAG: String by lazy { "yhe_" + this::class.java.simpleName }
    /**
     * Newest reading of the day from queryLatest, kept together with its timestamp; each
     * handleUIData call overwrites both or resets them to 0.
     */
    private var lastStep = 0
    private var lastStepTimestamp = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "step" argument is required here; a fragment created without arguments throws at
        // this line.
        timestamp = arguments!!.getLong("step")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.family_fragment_step_day, container, false, null
        )
        initDatePicker()
        // Tapping the step target opens the details screen with the selected date passed as the
        // "date" extra.
        binding!!.stepView.setTargetClick {
            FamilyStepDetailsAty.openAty(
                Router.wrap(this).putExtra("date", selectedDate.l()),
            )
        }
        // The chart starts with an empty point list and a no-op item click; showHourlyChart
        // supplies its data later.
        binding!!.dayChart.setupAdapter(
            HeatDataPoint::class.java,
            RvItemBinder(RvItemBinder.Type.STEP, 0) { _, _ -> },
            ArrayList()
        )

        return binding?.root
    }


    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.j())
        binding!!.dateBar.dateText.text = selectedDate.j(dateFormat)
        loadData()
    }

    override fun loadData() {
        val startTime: Long = selectedDate.L().l() / 1000 // 获取当天开始的时间戳
        val endTime: Long =
            selectedDate.v().i().l() / 1000 // 获取当天结束的时间戳
        if (fromServer) {
            // On success each row gets the current userId before it is inserted, so the
            // userId-filtered queries in handleUIData can find it.
            FamilyHelper.getDay<FamilyStepList>(userId, "StepForm", selectedDate.l()) { e, list ->
                if (e == null) {
                    LogHelper.tag(TAG).log("step day list = ${list?.list?.joinToString("\n") { it.toString() }}")
                    list?.list?.forEach {
                        it.userId = userId
                    }

                    list?.let {
                        it.list?.let {
                            // launchWhenResumed holds the database write and the redraw until the
                            // fragment is resumed, so the binding is not touched while the
                            // fragment is in the background.
                            lifecycleScope.launchWhenResumed {
                                withContext(Dispatchers.IO) {
                                    AppDatabase.stepDao().insertAll(it)
                                }
                                handleUIData()
                            }
                        }
                    }
                } else {
                    lifecycleScope.launchWhenResumed {
                        handleUIData()
                    }
                }
            }
        }
    }

    suspend fun handleUIData() {
        val startTime: Long = selectedDate.L().l() / 1000 // 获取当天开始的时间戳
        val endTime = selectedDate.v().i().l() / 1000

        val families = withContext(Dispatchers.IO) {
            AppDatabase.stepDao().queryLatest(userId, startTime, endTime, 1) ?: ArrayList()
        }
        val list = withContext(Dispatchers.IO) {
            AppDatabase.stepDao().queryByTime(userId, startTime, endTime) ?: ArrayList()
        }

        // The rows hold a running counter, so the total adds only the increases and restarts the
        // baseline when the counter drops. Readings 100, 250, 40, 90 give 100 + 150 + 40 + 50 =
        // 340.
        var lastListDeviceValue = 0
        var totalStep = 0
        list.forEach {
            val currentValue = it.currentStep
            if (currentValue < lastListDeviceValue) {
                lastListDeviceValue = 0
            }
            totalStep = totalStep.plus(currentValue - lastListDeviceValue)
            lastListDeviceValue = currentValue
        }

        if (families.isEmpty()) {
            binding!!.stepView.setStepValue(getString(R.string.health_default_value))
            lastStep = 0
            lastStepTimestamp = 0L
        } else {

            // Shows the larger of the newest reading and the summed total; the branches below can
            // replace this value.
            binding!!.stepView.setStepValue(
                "${
                    max(
                        families[0].currentStep,
                        totalStep
                    )
                }"
            )
            lastStep = families[0].currentStep
            lastStepTimestamp = families[0].dayTimestamp
        }

        Log.d("getDayOxyGenData", "startTime" + startTime)
        Log.d("getDayOxyGenData", "endTime" + endTime)
        // When the selected day is today and the newest reading is above the summed total, that
        // reading is shown and added as an extra row with targetStep 0, so the chart includes it
        // too.
        if (list.isNotEmpty()) {
            if (DurationSpanUtils.isSameDay(
                    selectedDate.l(), System.currentTimeMillis()
                )
            ) {
                if (lastStep > totalStep) {
                    binding!!.stepView.setStepValue("${lastStep}")
                    list.add(
                        StepFamily(
                            dayTimestamp = lastStepTimestamp,
                            currentStep = lastStep,
                            targetStep = 0
                        )
                    )
                } else {
                    binding!!.stepView.setStepValue("${totalStep}")
                }
            } else {
                binding!!.stepView.setStepValue("${totalStep}")
            }
            showHourlyChart(list)
        } else {
            // With no rows for today, a positive lastStep still gives a one-row chart; any other
            // case shows the default value and an empty chart.
            if (DurationSpanUtils.isSameDay(
                    selectedDate.l(), System.currentTimeMillis()
                )
            ) {
                if (lastStep > 0) {
                    binding!!.stepView.setStepValue("${lastStep}")
                    list.add(
                        StepFamily(
                            dayTimestamp = lastStepTimestamp,
                            currentStep = lastStep,
                            targetStep = 0
                        )
                    )
                    showHourlyChart(list)
                } else {
                    binding!!.stepView.setValue(getString(R.string.health_default_value))
                    showHourlyChart(arrayListOf())
                }
            } else {
                binding!!.stepView.setValue(getString(R.string.health_default_value))
                showHourlyChart(arrayListOf())
            }
        }
    }

    /**
     * For each hour from 0 to 23, only the first row in list order that falls in that hour is
     * used. Its value is the increase over the previous row chosen, or its raw count when it is
     * the first row or the counter went down. For example, 1200 at 08:xx followed by 3000 at 09:xx
     * gives 1200 for hour 8 and 1800 for hour 9.
     */
    fun showHourlyChart(list: List<StepFamily>) {
        val valueMap = HashMap<Int, StepHistory>(24)
        val hourRange = 24
        // This local lastStep hides the field of the same name and tracks only the previous row
        // chosen in this loop.
        var lastStep: StepFamily? = null
        var maxValue = 0
        for (hour in 0 until hourRange) {
            var isFirst = false
            for (step in list) {
                if (DurationSpanUtils.getInstance()
                        .getHourOfDay(step.dayTimestamp * 1000) != hour
                ) {
                    continue
                }
                val currentStepValue = if (lastStep == null) step.currentStep else max(
                    if ((step.currentStep - lastStep.currentStep) >= 0) (step.currentStep - lastStep.currentStep) else step.currentStep,
                    0
                )
                lastStep = step
                maxValue = max(maxValue, currentStepValue)
                val stepResult = StepHistory()
                stepResult.currentStep = currentStepValue
                stepResult.dayTimestamp = lastStep.dayTimestamp
                valueMap[hour] = stepResult
                isFirst = true
                break
            }

            // An hour with no rows gets a 0-step entry, so valueMap always has all 24 keys and the
            // !! lookups below cannot fail.
            if (!isFirst) {
                val stepResult = StepHistory()
                stepResult.currentStep = 0
                valueMap[hour] = stepResult
            }
        }

        val pointList = ArrayList<HeatDataPoint>(24)


        val selectedStep = 4
        // The axis unit rounds the hourly peak down to whole thousands of 3000 and adds one. A
        // peak of 7500 gives 3, so the labels are 0, 3k, 6k and 9k, and each point's scale value
        // is 4 * 3 * 1000 = 12000.
        val baseValue = (maxValue / 3000).plus(1)
        binding!!.dayChart.setYunit(
            arrayOf(
                "0",
                "${baseValue}k",
                "${baseValue.times(2)}k",
                "${baseValue.times(3)}k"
            )
        )

        var maxBloodEntity: HeatDataPoint? = null
        for (i in 0 until hourRange) {
            val step = valueMap[i]!!.currentStep
            val item = valueMap[i]!!.dayTimestamp
            val pointer = HeatDataPoint(step, selectedStep * baseValue * 1000, item)
            pointList.add(pointer)
            // Because the loop runs in hour order, the point kept here is the last hour with a
            // nonzero width, not the largest one.
            if (pointer.width != 0) {
                maxBloodEntity = pointer
            }
        }
        if (null != maxBloodEntity) {
            maxBloodEntity.labels = true
            val date = DateTime(maxBloodEntity.timestamp * 1000L)
            // The range text is built from that point's timestamp, formatted with hourFormat.
            binding!!.dateBar.rangeText.text = "${date.j(hourFormat)}-${date.z(1).j(hourFormat)}"
        }
        binding!!.dateBar.rangeText.visibility = if (maxBloodEntity == null) View.INVISIBLE else View.VISIBLE
        binding!!.dayChart.setData(pointList)

        // The peak text shows that point's width, or the default value when every hour is empty.
        binding!!.peakText.text = if (maxBloodEntity == null) resources.getString(R.string.health_default_value)
        else "${maxBloodEntity.width}"

        binding!!.dateBar.rangeText.visibility = if (maxBloodEntity == null) View.INVISIBLE else View.VISIBLE
        binding!!.footer.content.visibility = View.VISIBLE
    }

    companion object
}
