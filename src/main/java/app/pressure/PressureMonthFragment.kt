/*
 * Summarises pressure readings in 12 slots over the range bounded by yearStartMillis and
 * yearEndMillis. loadData queries every reading in that range and fills the summary with their
 * rounded average and its PressureLevels text and colour. It then queries each slot separately,
 * turning it into a chart bar and, when the slot has readings, into a synthetic PressureEntity
 * whose id is the slot index. Those entities become PressureRecord rows for a
 * PressureWeekListController. Clicking a row calls onItemClick, which shows the row's value and
 * time and highlights the bar whose slot equals the record id.
 */
package app.pressure

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.YearPickerFragment
import app.databinding.FragmentPressureMonthBinding
import app.net.DaoManager
import app.pressure.adapter.PressureBarBinder
import app.pressure.adapter.PressureHourItem
import app.pressure.list.PressureItemClickListener
import app.pressure.list.PressureRecord
import app.time.DateHelper
import app.util.PressureLevels
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.fragments.DataBean.PressureEntityDao
import com.health.yanhe.pressure.control.PressureWeekListController
import org.joda.time.DateTime
import kotlin.math.roundToInt

class PressureMonthFragment : YearPickerFragment<FragmentPressureMonthBinding>(),
    PressureItemClickListener {
    /**
     * Shows the clicked record's pressure and time, then rebuilds the chart items so that only the
     * matching bar is selected.
     */
    override fun onItemClick(record: PressureRecord) {
        binding?.let {
            it.valueText.text = record.pressure.toString()
            it.header.timeText.text = record.time
            // Items are copied with a new selected flag rather than mutated, and the cast assumes
            // the chart holds only the PressureHourItem values that loadData gives it.
            val newItems = mutableListOf<Any>()
            it.chart.adapter.let { adapter ->
                adapter.items.forEach { old ->
                    val item = old as PressureHourItem
                    // A bar is highlighted only when its slot equals the record id, so a record
                    // with id -1 clears every highlight.
                    val hasHighlight = item.hour == record.id.toInt()
                    newItems.add(item.copy(selected = hasHighlight))
                }
                adapter.items = newItems
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun loadData() {
        // endDate closes the overall query, while startDate and monthEndDate are the bases from
        // which each slot's own bounds are derived.
        val startDate = DateTime(yearStartMillis).t().j()
        val monthEndDate = DateTime(yearStartMillis).t().i()
        val endDate = DateTime(yearEndMillis).t().i()

        // All readings in the range, ordered by pressure; they drive the empty state and the
        // overall average, and gate the per-slot queries.
        val pressures = DaoManager.queryRangeOrderByValue(
            PressureEntity::class.java,
            PressureEntityDao.Properties.DayTimestamp,
            PressureEntityDao.Properties.Pressure,
            PressureEntityDao.Properties.Type,
            PressureEntityDao.Properties.UserId,
            startDate.L().l() / 1000L,
            DateHelper.endTimestamp(endDate, 1000L)
        )
        binding?.let {
            it.header.timeText.visibility =
                if (pressures.isEmpty()) View.INVISIBLE else View.VISIBLE
            it.stateLayout.dataLayout.visibility =
                if (pressures.isEmpty()) View.GONE else View.VISIBLE
            it.stateLayout.emptyLayout.visibility =
                if (pressures.isEmpty()) View.VISIBLE else View.GONE
            // With no readings both summary values fall back to the placeholder string and the
            // level colour resets to black.
            if (pressures.isEmpty()) {
                it.detailContent.setLeftValue(it.detailContent.resources.getString(R.string.health_default_value))
                it.detailContent.setRightValue(it.detailContent.resources.getString(R.string.health_default_value))
                it.detailContent.setRightColor(Color.BLACK)
            } else {
                var sum = 0f
                for (entity in pressures) sum += entity.pressure.toFloat()
                // Float sum and rounded mean, e.g. 40, 55 and 61 sum to 156, giving an average of
                // 52.
                val avg = (sum / pressures.size).roundToInt()
                it.detailContent.setLeftValue(avg.toString())
                it.detailContent.setRightValue(PressureLevels.levelText(avg))
                it.detailContent.setRightColor(PressureLevels.levelColor(avg))
            }
        }

        val hasShowInterval =
            pressures.isNotEmpty()

        // minList receives one bar per slot (12 when there is data), while pressureList only gets
        // entries for slots that have readings.
        val minList = mutableListOf<PressureHourItem>()
        val pressureList = mutableListOf<PressureEntity>()
        var lastHourRecord: PressureHourItem? = null
        if (hasShowInterval) {
            for (hour in 0 until 12) {
                val startMilli =
                    startDate.C(hour)
                        .L().l() / 1000L
                val endMilli =
                    monthEndDate.C(hour)
                        .v().i().l() / 1000L

                // Each slot runs its own query, so a year with data costs 13 database reads in
                // total.
                val tempHourList = DaoManager.queryRangeOrderByValue(
                    PressureEntity::class.java,
                    PressureEntityDao.Properties.DayTimestamp,
                    PressureEntityDao.Properties.Pressure,
                    PressureEntityDao.Properties.Type,
                    PressureEntityDao.Properties.UserId,
                    startMilli,
                    endMilli
                )
                if (tempHourList.isEmpty()) {
                    // An empty slot still carries its index, so onItemClick's comparison by hour
                    // keeps working for every bar.
                    val hourRecord = PressureHourItem(hour)
                    minList.add(hourRecord)
                } else {
                    // As in the overall query, min and max rely on rows coming back in ascending
                    // pressure order.
                    val min = tempHourList[0].pressure
                    val max = tempHourList[tempHourList.size - 1].pressure
                    var sum = 0f
                    for (entity in tempHourList) sum += entity.pressure.toFloat()
                    val temp = Math.round(sum / tempHourList.size)
                    val hourRecord =
                        PressureHourItem(hour, max, min, temp, startMilli)
                    lastHourRecord = hourRecord
                    minList.add(hourRecord)

                    // The synthetic entity's id is the slot index, which later becomes the
                    // PressureRecord id that onItemClick matches against bar hours; dayTimestamp
                    // is the slot start in seconds.
                    val temIHourRecord = PressureEntity()
                    temIHourRecord.id = hour.toLong()
                    temIHourRecord.type = 3
                    temIHourRecord.dayTimestamp = startMilli
                    temIHourRecord.pressure = temp
                    pressureList.add(temIHourRecord)
                }
            }
        }
        // The latest slot with readings is highlighted, and its average becomes the shown value.
        lastHourRecord?.selected = true
        binding?.let {
            it.valueText.text = lastHourRecord?.let { record -> "${record.average}" }
                ?: resources.getString(R.string.health_default_value)
            it.chart.setData(minList)
        }

        // The title row uses id -1, which matches no slot index, so clicking it clears every
        // highlight.
        val records = mutableListOf(
            PressureRecord(
                isTitle = true,
                id = -1L,
                pressureText = getString(R.string.pressure_title),
                result = getString(R.string.bp_result),
                time = getString(R.string.measure_time)
            )
        )
        // Rows are ordered by slot start and zero averages are dropped. Only the earliest
        // remaining row gets true as its last argument, and timestamps are turned back into millis
        // (×1000) for labelFormat.
        records.addAll(
            pressureList.sortedBy { it.dayTimestamp }.filter { it.pressure > 0 }
                .mapIndexed { index, temp ->
                    PressureRecord(
                        false,
                        temp.id,
                        temp.pressure,
                        temp.pressure.toString(),
                        labelFormat.format(temp.dayTimestamp * 1000L),
                        PressureLevels.levelText(temp.pressure),
                        PressureLevels.levelColor(temp.pressure),
                        index == 0
                    )
                }
        )
        bpWeekListController.setData(records)
    }

    /**
     * Assigned in onCreateView; loadData fails if it runs before then, because the property is
     * still uninitialised.
     */
    lateinit var bpWeekListController: PressureWeekListController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pressure_month, container, false, null)
        // The picker is initialised before the card's click listener can show it.
        initYearPicker()

        // Tapping a bar shows that slot's average in the value text.
        binding!!.chart.registerBinder(
            PressureHourItem::class.java,
            PressureBarBinder(2) { item -> binding?.valueText?.text = "${item.average}" },
            ArrayList<Any>()
        )

        // The controller feeds the list's recycler view and routes row clicks back to onItemClick
        // through this fragment.
        val weekListController = PressureWeekListController()
        binding!!.listView.binding.recyclerView.setController(weekListController)
        weekListController.setListItemClick(this)
        this.bpWeekListController = weekListController

        binding.cardLayout.setOnClickListener { showYearPicker() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    companion object {
        const val MONTH_TYPE = 0
    }
}
