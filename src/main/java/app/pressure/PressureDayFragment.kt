/*
 * Shows one day of pressure readings. A calendar selection stores the day and reloads. loadData
 * reads that day's entities from the local database and fills a summary with their rounded average
 * and its AppUtils text and colour. It also builds 24 hourly bars for the chart and lists the raw
 * readings under a title row. onCreateView wires the chart, list adapter, date picker and click
 * handlers, and onViewCreated runs the first load, so loadData depends on onCreateView having run
 * first.
 */
package app.pressure

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.CalendarSelectListener3
import app.calendar.ClickDispatcher
import app.calendar.DayPickerFragment
import app.databinding.FragmentPressureDayBinding
import app.net.DaoManager
import app.pressure.adapter.PressureBarBinder
import app.pressure.adapter.PressureDateBinder
import app.pressure.adapter.PressureEntityBinder
import app.pressure.adapter.PressureHourItem
import app.time.DateHelper
import app.util2.AppUtils
import com.haibin.calendarview.Calendar
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.fragments.DataBean.PressureEntityDao
import com.health.yanhe.fragments.DataBean.PressureListTitle
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.joda.time.DateTime
import kotlin.math.roundToInt

class PressureDayFragment : DayPickerFragment<FragmentPressureDayBinding>(), CalendarSelectListener3 {
    /**
     * Assigned in onCreateView; loadData dereferences it with !!, so it must not run before the
     * view is created.
     */
    var adapter: MultiTypeAdapter? = null

    /**
     * The date is rebuilt from the calendar's millis, and the header and data are refreshed only
     * while a binding exists, so a selection made without a view does nothing.
     */
    override fun onDateSelected(calendar: Calendar) {
        selectedDate = DateTime(calendar.timeInMillis)
        binding?.let {
            it.header.dateText.text = selectedDate.toString(dateFormat)
            loadData()
        }
    }

    override fun loadData() {
        // Query bounds are in seconds since the epoch, the unit DayTimestamp is stored in, hence
        // the division of the start-of-day millis by 1000.
        val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000L
        val endTime = DateHelper.endTimestamp(selectedDate, 1000L)
        Log.d("getDayPressureData", "startTime$startTime")
        Log.d("getDayPressureData", "endTime$endTime")
        // Every reading of the day in query order; these feed the list below, not the summary.
        val dayPressureList = DaoManager.queryRange(
            PressureEntity::class.java,
            PressureEntityDao.Properties.DayTimestamp,
            PressureEntityDao.Properties.Type,
            PressureEntityDao.Properties.UserId,
            startTime,
            endTime
        )
        val now = selectedDate
        // The same day range ordered by pressure; its emptiness decides the empty state, the
        // summary and whether hourly bars are built at all.
        val highestPressureList = DaoManager.queryRangeOrderByValue(
            PressureEntity::class.java,
            PressureEntityDao.Properties.DayTimestamp,
            PressureEntityDao.Properties.Pressure,
            PressureEntityDao.Properties.Type,
            PressureEntityDao.Properties.UserId,
            now.withTimeAtStartOfDay().millis / 1000L,
            DateHelper.endTimestamp(now, 1000L)
        )
        // With no readings the header time keeps its space (INVISIBLE), while the data layout is
        // removed and the empty layout takes its place.
        binding?.header?.timeText?.visibility =
            if (highestPressureList.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding?.stateLayout?.dataLayout?.visibility =
            if (highestPressureList.isEmpty()) View.GONE else View.VISIBLE
        binding?.stateLayout?.emptyLayout?.visibility =
            if (highestPressureList.isEmpty()) View.VISIBLE else View.GONE
        if (highestPressureList.isEmpty()) {
            binding?.let {
                it.detailContent.setLeftValue(resources.getString(R.string.health_default_value))
                it.detailContent.setRightValue(resources.getString(R.string.health_default_value))
                it.detailContent.setRightColor(Color.BLACK)
            }
        } else {
            // The mean is summed in Float and rounded, e.g. readings 30, 45 and 50 give 125 / 3 =
            // 41.67, shown as 42.
            var sum = 0f
            for (entity in highestPressureList) sum += entity.pressure.toFloat()
            val avg = (sum / highestPressureList.size).roundToInt()
            binding?.let {
                it.detailContent.setLeftValue(avg.toString())
                it.detailContent.setRightValue(AppUtils.getPressureText(avg))
                it.detailContent.setRightColor(AppUtils.getPressureColor(avg))
            }
        }
        val hasShowInterval = highestPressureList.isNotEmpty()

        val minList = mutableListOf<PressureHourItem>()
        var lastHourRecord: PressureHourItem? = null
        // When the day is empty this block is skipped, so minList stays empty and the chart
        // receives no bars.
        if (hasShowInterval) {
            for (hour in 0 until 24) {
                // Each hour covers [start, start + 1h) in seconds; hour 3 spans 10800 to 14400
                // seconds after midnight.
                val startHourTime = now.withTimeAtStartOfDay().plusHours(hour).millis / 1000L
                val endHourTime = now.withTimeAtStartOfDay().plusHours(hour + 1).millis / 1000L
                Log.e(TAG, "endHourTime=$endHourTime")
                val tempHourList = DaoManager.queryRangeOrderByValue(
                    PressureEntity::class.java,
                    PressureEntityDao.Properties.DayTimestamp,
                    PressureEntityDao.Properties.Pressure,
                    PressureEntityDao.Properties.Type,
                    PressureEntityDao.Properties.UserId,
                    startHourTime,
                    endHourTime
                )
                // An all-zero item keeps one entry per hour, so the list always has 24 entries
                // here and a bar's position equals its hour.
                if (tempHourList.isEmpty()) {
                    val hourRecord = PressureHourItem(0, 0, 0, 0, 0L, false)
                    minList.add(hourRecord)
                } else {
                    // Taking the first element as the minimum and the last as the maximum relies
                    // on the query returning rows in ascending pressure order.
                    val min = tempHourList[0].pressure
                    val max = tempHourList[tempHourList.size - 1].pressure
                    var sum = 0f
                    for (entity in tempHourList) sum += entity.pressure.toFloat()
                    val avg = (sum / tempHourList.size).roundToInt()
                    // Overwritten on every non-empty hour, so after the loop it holds the latest
                    // hour that has readings.
                    lastHourRecord = PressureHourItem(hour, max, min, avg, startHourTime)
                    minList.add(lastHourRecord)
                }
            }
        }
        // The latest populated hour is highlighted and its average shown; with no such hour the
        // default placeholder text is shown instead.
        lastHourRecord?.selected = true
        binding?.let {
            it.valueText.text = lastHourRecord?.let { record -> "${record.average}" }
                ?: resources.getString(R.string.health_default_value)
            it.chart.setData(minList)
        }
        // The title row sits at index 0 and the day's readings are inserted after it from index 1.
        val records = Items()
        records.add(
            PressureListTitle(getString(R.string.pressure_title), getString(R.string.bp_result), getString(R.string.measure_time))
        )
        records.addAll(1, dayPressureList)
        // The whole item list is replaced, so notifyDataSetChanged is used to redraw every row.
        adapter!!.items = records
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        val TAG: String = PressureDayFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pressure_day, container, false, null)

        // Tapping a bar shows that hour's average in the value text.
        binding.chart.setupAdapter(
            PressureHourItem::class.java,
            PressureBarBinder(0) { item -> binding?.valueText?.text = "${item.average}" },
            ArrayList<PressureHourItem>()
        )

        // Both item types placed in the list by loadData are registered here, because the adapter
        // can only bind registered types.
        val multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.register(PressureEntity::class.java, PressureEntityBinder())
        multiTypeAdapter.register(PressureListTitle::class.java, PressureDateBinder())
        binding?.listView!!.binding.recyclerView.adapter = multiTypeAdapter
        adapter = multiTypeAdapter
        // The picker is initialised before the card's click listener can show it.
        initDatePicker()
        binding.cardLayout.setOnClickListener { showDatePicker() }
        binding.trainView.setOnClickListener(ClickDispatcher(this, 28))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First load once the view exists; later loads come from onDateSelected.
        loadData()
    }
}
