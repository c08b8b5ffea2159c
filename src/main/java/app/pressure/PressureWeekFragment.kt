/*
 * Shows one week of pressure readings from the local database. loadData first queries the whole
 * week to fill the average summary, then queries each of the seven days for chart bars (min, max,
 * average) and for one list row per day. It needs onCreateView to have run first, because it uses
 * the binding and the lateinit list controller. onDataChanged receives a PressureRecord and
 * rebuilds the chart items so that only the bar whose index equals the record's id is selected.
 */
package app.pressure

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.ViewClickHandler
import app.calendar.WeekCalendarFragment
import app.databinding.FragmentPressureWeekBinding
import app.net.DaoManager
import app.pressure.adapter.PressureCharItem
import app.pressure.adapter.PressureCharItemBinder
import app.pressure.list.PressureItemClickListener
import app.pressure.list.PressureRecord
import app.sort.PressureComparators
import app.util2.AppUtils
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.fragments.DataBean.PressureEntityDao
import com.health.yanhe.pressure.control.PressureWeekListController
import kotlin.math.roundToInt
import listener.CallbackDispatcher

class PressureWeekFragment : WeekCalendarFragment<FragmentPressureWeekBinding>(),
    PressureItemClickListener {
    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var bpWeekListController: PressureWeekListController

    override fun loadData() {
        // Timestamps are divided by 1000 to compare in seconds; dayTimestamp is multiplied back by
        // 1000 when formatted below.
        val pressureEntities =
            DaoManager.queryRangeOrderByValue(
                PressureEntity::class.java,
                PressureEntityDao.Properties.DayTimestamp,
                PressureEntityDao.Properties.Pressure,
                PressureEntityDao.Properties.Type,
                PressureEntityDao.Properties.UserId,
                weekStart.L().l() / 1000,
                weekEnd.l() / 1000
            )
        if (binding != null) {
            // With no rows, the title is hidden but keeps its space (INVISIBLE), the stats content
            // collapses (GONE) and the empty view shows.
            binding!!.titleInclude.titleText.visibility = if (pressureEntities.isEmpty()) View.INVISIBLE else View.VISIBLE
            binding!!.statsInclude.statsContent.visibility =
                if (pressureEntities.isEmpty()) View.GONE else View.VISIBLE
            binding!!.statsInclude.statsEmpty.visibility =
                if (pressureEntities.isEmpty()) View.VISIBLE else View.GONE
            if (pressureEntities.isEmpty()) {
                binding!!.detailView.setLeftValue(binding!!.detailView.resources.getString(R.string.health_default_value))
                binding!!.detailView.setRightValue(binding!!.detailView.resources.getString(R.string.health_default_value))
                binding!!.detailView.setRightColor(Color.BLACK)
            } else {
                // The week's mean drives both the text and the color. For example, readings 30, 45
                // and 50 sum to 125, and 125 / 3 = 41.67 rounds to 42.
                var avg = 0f
                for (pressureEntity in pressureEntities) {
                    avg += pressureEntity.pressure
                }
                avg /= pressureEntities.size.toFloat()
                val avgInt = avg.roundToInt()
                binding!!.detailView.setLeftValue(avgInt.toString())
                binding!!.detailView.setRightValue(AppUtils.getPressureText(avgInt))
                binding!!.detailView.setRightColor(AppUtils.getPressureColor(avgInt))
            }
        }

        var selectCharItem: PressureCharItem? = null
        val hasData = pressureEntities.isNotEmpty()
        val charItems: MutableList<PressureCharItem> = ArrayList()
        if (hasData) {
            // Days 0 to 6 after weekStart are queried one by one, only when the week has any data;
            // an empty week passes an empty list to the chart.
            for (i in 0..6) {
                val data =
                    DaoManager.queryRangeOrderByValue(
                        PressureEntity::class.java,
                        PressureEntityDao.Properties.DayTimestamp,
                        PressureEntityDao.Properties.Pressure,
                        PressureEntityDao.Properties.Type,
                        PressureEntityDao.Properties.UserId,
                        weekStart.y(i).L().l() / 1000,
                        weekStart.y(i).v().i().l() / 1000
                    )
                // A day without readings still gets a placeholder item carrying only its index, so
                // the chart keeps seven slots.
                if (data.isEmpty()) {
                    charItems.add(PressureCharItem(i))
                    continue
                }
                // The first row is taken as the minimum and the last as the maximum, relying on
                // the query's ordering by pressure.
                val min = data[0].pressure
                val max = data[data.size - 1].pressure
                var avg = 0f
                for (pressureEntity in data) {
                    avg += pressureEntity.pressure
                }
                avg /= data.size.toFloat()
                val avgInt = avg.roundToInt()
                // The argument order is index, max, min, average, then day start in seconds.
                // onDataChanged copies second and first back into these same positions.
                val charItem = PressureCharItem(
                    i, max, min, avgInt,
                    weekStart.y(i).L().l() / 1000
                )
                // 选中最后一个有数据的日期
                selectCharItem = charItem
                charItems.add(charItem)
            }
        }

        // Only the last day with data is selected, because selectCharItem is overwritten on each
        // pass. Its average fills the value text; otherwise the default placeholder is shown.
        selectCharItem?.let {
            it.isSelected = true
            binding!!.valueText.text = "${it.average}"
        } ?: run {
            binding!!.valueText.text = resources.getString(R.string.health_default_value)
        }

        binding!!.chart.setData(charItems)


        // Each list row is the first entity of that day's query, with its id overwritten by the
        // day index 0 to 6. That lets onDataChanged match a row to the chart item with the same
        // index.
        val dayItems = ArrayList<PressureEntity>()
        for (i in 0..6) {
            val data =
                DaoManager.queryRange(
                    PressureEntity::class.java,
                    PressureEntityDao.Properties.DayTimestamp,
                    PressureEntityDao.Properties.Type,
                    PressureEntityDao.Properties.UserId,
                    weekStart.y(i).L().l() / 1000,
                    weekStart.y(i).v().i().l() / 1000
                )
            if (data.isNotEmpty()) {
                val dayItem = data[0]
                dayItem.id = i.toLong()
                dayItems.add(dayItem)
            }
        }

        val all: MutableList<PressureRecord> = ArrayList()
        // The header row uses id -1 and carries only the column titles.
        all.add(
            PressureRecord(
                true,
                -1L,
                pressureText = getString(R.string.pressure_title),
                timeText = getString(R.string.measure_time),
                resultText = getString(R.string.bp_result)
            )
        )
        // Rows are sorted by PressureComparators, entries with pressure of 0 or less are dropped,
        // and only the first remaining row gets true as its final argument.
        val pressureRecords = dayItems.sortedWith(PressureComparators.comparator)
            .filter { it.pressure > 0 }
            .mapIndexed { index, pressureEntity ->
                PressureRecord(
                    false, pressureEntity.id,
                    pressureEntity.pressure,
                    pressureEntity.pressure.toString(),
                    shortDateFormat.format(pressureEntity.dayTimestamp * 1000),
                    AppUtils.getPressureText(pressureEntity.pressure),
                    AppUtils.getPressureColor(pressureEntity.pressure),
                    index == 0
                )
            }
        all.addAll(pressureRecords)
        bpWeekListController.setData(all)
    }

    override fun onDataChanged(item: PressureRecord) {
        if (binding != null) {
            binding!!.valueText.text = item.pressure.toString()
            binding!!.titleInclude.titleText.text = item.timeText
            val newData: MutableList<PressureCharItem> = ArrayList()
            for (charItem in binding!!.chart.adapter.items) {
                val selectItem = charItem as PressureCharItem
                // The header's id -1 matches no bar, and a day row selects exactly the bar with
                // its day index; items are rebuilt as new objects rather than changed in place.
                val selected = selectItem.index != -1 && selectItem.index == item.id.toInt()
                newData.add(
                    PressureCharItem(
                        selectItem.index,
                        selectItem.second,
                        selectItem.first,
                        selectItem.average,
                        selectItem.timestamp,
                        selected
                    )
                )
            }
            val adapter = binding!!.chart.adapter
            // Replacing the item list and calling notifyDataSetChanged redraws every bar, clearing
            // the previous selection.
            adapter.setItems(newData)
            adapter.notifyDataSetChanged()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated first because every step below dereferences it with !!.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pressure_week, container, false, null)
        setupWeekViews()

        val items: MutableList<Class<*>> = ArrayList()
        binding!!.chart.setupAdapter(
            PressureCharItem::class.java, PressureCharItemBinder(
                1, CallbackDispatcher(this, 11)
            ), items
        )

        //列表
        val bpWeekListController = PressureWeekListController()
        // The controller is stored in the lateinit field so loadData can push rows to it, and this
        // fragment is registered as its PressureItemClickListener.
        binding!!.listHost.binding.recycler.setController(bpWeekListController)
        bpWeekListController.setListItemClick(this)
        this.bpWeekListController = bpWeekListController

        binding!!.container.setOnClickListener(
            ViewClickHandler(
                this,
                23
            )
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val defaultIndex = 0
    }
}
