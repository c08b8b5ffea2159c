/*
 * Shows one day of sleep records as a time-range label, totals, a stage pie chart and a stage
 * timeline, for a day the user picks with arrows or a calendar. Changing the day updates
 * selectedDate and then calls loadData, which reads either a family member's records through
 * FamilyHelper or local database rows for a noon-to-noon window. Either source feeds bindSleepData
 * when non-empty, or placeholder values when empty. sleepTime, read from the arguments in
 * onCreate, only seeds the first selected day.
 */
package com.health.yanhe.sleep

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import click.ViewClickHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.haibin.calendarview.Calendar
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao
import com.health.yanhe.net.api.respond.FamilySleepList
import com.health.yanhe.room.database.toSleepDataBeanList
import com.health.yanhe.views.data.BaseData
import com.health.yanhe.views.data.SleepScopeData
import databinding.FragmentSleepDayBinding
import app.calendar.DayPickerFragment
import app.calendar.CalendarSelectListener3
import app.net.DaoManager
import app.helper.DurationSpanUtils
import app.helper.ViewUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import logging.Logger3
import org.joda.time.DateTime
import com.health.yanhe.App
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.Utils

class SleepDayFrag : DayPickerFragment<FragmentSleepDayBinding>(),
    CalendarSelectListener3 {


    /**
     * Start of the record to open on, in epoch seconds, taken from the "sleep" argument; 0 means
     * no record was given and the picker starts on today.
     */
    var sleepTime: Long = 0

    /**
     * 日期选择
     */
    override fun onDateSelected(calendar: Calendar) {
        // The calendar's millisecond time becomes the new selected day; loadData then reloads for
        // it.
        selectedDate = DateTime(calendar.timeInMillis)
        binding!!.layoutDate.tvDate.text = selectedDate!!.toString(dateFormat)
        loadData()
    }

    override fun initDatePicker() {

        // An existing selection is kept, so sleepTime only decides the starting day when none is
        // set yet.
        if (selectedDate == null) {
            if (sleepTime == 0L) {
                selectedDate = DateTime()
            } else {
                // sleepTime is in seconds, so it is scaled to milliseconds for DateTime.
                selectedDate = DateTime(sleepTime * 1000)
            }
        }
        binding!!.root.findViewById<TextView>(R.id.tv_selected_date).text =
            selectedDate!!.toString(dateFormat)

        binding!!.root.findViewById<View>(R.id.icon_calendar_chooes_left)
            .setOnClickListener {
                // The left arrow moves one day back and the right arrow one day forward, both
                // through shiftDate, which also reloads.
                shiftDate(-1)
            }
        binding!!.root.findViewById<View>(R.id.icon_calendar_chooes_right)
            .setOnClickListener {
                shiftDate(1)
            }
    }

    override fun loadData() {

        // The window is shifted by 12 hours so a night that crosses midnight belongs to one day:
        // it runs from 12:00 of the selected day to 11:59:59 of the next. The end starts at the
        // last millisecond of the day, and integer division by 1000 drops the .999, giving seconds
        // like the DayTimestamp column.
        val startTime: Long =
            selectedDate!!.withTimeAtStartOfDay().plusHours(12).millis / 1000
        val endTime: Long =
            selectedDate!!.millisOfDay().withMaximumValue().plusHours(12).millis / 1000

        if (fromServer) {

            // The family endpoint is asked by the selected day's millisecond time, so the noon
            // window computed above is used only by the local query.
            FamilyHelper.getDay<FamilySleepList>(
                this,
                userId = userId,
                name = "SleepForm",
                dayTime = selectedDate!!.millis
            ) { _, familySleepList: FamilySleepList? ->
                val sleepFamilyList = familySleepList?.list?.toSleepDataBeanList() ?: emptyList()
                binding!!.layoutData.clData.visibility =
                    if (sleepFamilyList.isEmpty()) View.GONE else View.VISIBLE
                binding!!.layoutData.layoutEmpty.visibility =
                    if (sleepFamilyList.isEmpty()) View.VISIBLE else View.GONE
                // INVISIBLE rather than GONE keeps the range label's space, so the date row does
                // not shift when a day has no data.
                binding!!.layoutDate.tvSleepRange.visibility =
                    if (sleepFamilyList.isEmpty()) View.INVISIBLE else View.VISIBLE

                // Both branches guard the empty case because bindSleepData reads list elements by
                // index and needs at least one record.
                if (!sleepFamilyList.isEmpty()) {
                    bindSleepData(sleepFamilyList)
                } else {
                    binding!!.detailContent.setLeftValue(getString(R.string.health_default_value))
                    binding!!.detailContent.setRightValue(getString(R.string.health_default_value))
                    binding!!.tvSleepTotal.setText(R.string.health_default_value)
                }
            }

        } else {
            Logger3.tag("devtesthome").log(
                "sleep startTime=" + startTime + " sleep endTime" + endTime
            )

            // Local rows whose DayTimestamp falls inside the noon-to-noon window; the UserId
            // property is passed along for the helper's filtering.
            val sleepList = DaoManager.queryRange(
                SleepDataBean::class.java,
                SleepDataBeanDao.Properties.DayTimestamp,
                SleepDataBeanDao.Properties.UserId,
                startTime,
                endTime
            )
            binding!!.layoutData.clData.visibility = if (sleepList.isEmpty()) View.GONE else View.VISIBLE
            binding!!.layoutData.layoutEmpty.visibility = if (sleepList.isEmpty()) View.VISIBLE else View.GONE
            binding!!.layoutDate.tvSleepRange.visibility =
                if (sleepList.isEmpty()) View.INVISIBLE else View.VISIBLE

            if (!sleepList.isEmpty()) {
                // Sorting ascending by start time puts the latest record last, where bindSleepData
                // reads the displayed range and the timeline's span.
                Collections.sort(sleepList) { o1, o2 -> o1.startTime.compareTo(o2.startTime) }
                val sleepStampList: MutableList<Long> = ArrayList()

                bindSleepData(sleepList)
            } else {
                binding!!.detailContent.setLeftValue(getString(R.string.health_default_value))
                binding!!.detailContent.setRightValue(getString(R.string.health_default_value))
                binding!!.tvSleepTotal.setText(R.string.health_default_value)
            }
        }
    }

    /**
     * 移动日期
     */
    override fun shiftDate(offset: Int) {
        if (selectedDate == null) {
            selectedDate = DateTime()
        }
        selectedDate = selectedDate!!.plusDays(offset)
        binding!!.root.findViewById<TextView>(R.id.tv_selected_date).text =
            selectedDate!!.toString(dateFormat)

        loadData()
    }


    /**
     * Fills every sleep view from a non-empty list, with start and end times in epoch seconds. The
     * last element's start and end give both the range label and the span each segment width is
     * measured against; quality comes from the first element.
     */
    fun bindSleepData(list: List<SleepDataBean>) {

        val data: BaseData<String, SleepScopeData.SleepScopeItem> = SleepScopeData()
        val mValueList: MutableList<String> = ArrayList(2)
        val mSleepList: MutableList<SleepScopeData.SleepScopeItem> =
            ArrayList(list.size)
        var deepTime = 0
        var shallowTime = 0
        var wakeTime = 0
        // These two HH:mm strings become the timeline's x labels, formatted in the device's
        // default time zone.
        mValueList.add(
            SimpleDateFormat("HH:mm").format(
                (list[list.size - 1].startTime * 1000L).let { Date(it) }
            )
        )
        mValueList.add(
            SimpleDateFormat("HH:mm").format(
                (list[list.size - 1].endTime * 1000L).let { Date(it) }
            )
        )
        for (i in list.indices) {

            // Stage codes: 0 is deep, 1 is light, 2 is awake; records with any other sleepType add
            // neither time nor a timeline segment.
            if (list[i].sleepType == 0) {

                deepTime += list[i].duration.toInt()
                val padding = SleepScopeData.SleepScopeItem()
                padding.color = -5406721;
                // Segment height rises with wakefulness: deep 1/3, light 2/3, awake full height,
                // so the timeline reads like a hypnogram.
                padding.height = 0.33333334F;
                // Width is the segment's share of the span: duration is compared with the span
                // converted from seconds to minutes. Example: a 28800 s span is 480 minutes, so a
                // 120-minute segment gets width 0.25.
                padding.width = list[i].duration * 1.0f / ((list[list.size - 1].endTime -
                    list[list.size - 1].startTime).toFloat() / 60);
                mSleepList.add(padding)
            }
            if (list[i].sleepType == 1) {
                shallowTime += list[i].duration.toInt()
                val padding = SleepScopeData.SleepScopeItem()
                padding.color = -2504450;
                padding.height = 0.6666667F
                padding.width = list[i].duration * 1.0f / ((list[list.size - 1].endTime -
                    list[list.size - 1].startTime).toFloat() / 60);
                mSleepList.add(padding)
            }
            if (list[i].sleepType == 2) {
                wakeTime += list[i].duration.toInt()
                val padding = SleepScopeData.SleepScopeItem()
                padding.color = -4974;
                padding.height = 1.0F;
                padding.width = list[i].duration * 1.0f / ((list[list.size - 1].endTime -
                    list[list.size - 1].startTime).toFloat() / 60);
                mSleepList.add(padding)
            }
        }
        binding!!.layoutDate.tvSleepRange.text = SimpleDateFormat("HH:mm").format(
            (list[list.size - 1].startTime * 1000L).let { Date(it) }
        ) + "-" + SimpleDateFormat("HH:mm").format(
            (list[list.size - 1].endTime * 1000L).let { Date(it) }
        )
        // The displayed sleep total counts deep and light time only; awake time is left out here
        // and shown separately in the detail list.
        binding!!.detailContent.setLeftValue(
            DurationSpanUtils.buildDurationSpan(
                context,
                deepTime + shallowTime
            )
        )
        // A quality of 0 is treated as "no score" and shows the default placeholder.
        binding!!.detailContent.setRightValue(if (list[0].quality == 0) getString(R.string.health_default_value) else "" + list[0].quality)

        binding!!.tvSleepTotal.setText(
            DurationSpanUtils.buildDurationSpan(
                context,
                deepTime + shallowTime
            )
        )
        binding!!.detailList.getBinding().tvDeepSleep.text =
            DurationSpanUtils.buildDurationSpanList(context, deepTime)
        binding!!.detailList.getBinding().tvLightSleep.text =
            DurationSpanUtils.buildDurationSpanList(context, shallowTime)
        binding!!.detailList.getBinding().tvAwake.text =
            DurationSpanUtils.buildDurationSpanList(context, wakeTime)

        // Pie entries are fractions of all staged time, in the order deep, awake, light, and each
        // color is added at the same index as its entry so slices and colors stay paired.
        val pieAll = (deepTime + shallowTime + wakeTime).toFloat()
        val pieValueList: MutableList<PieEntry> = ArrayList()
        val pieColorList: MutableList<Int> = ArrayList()
        pieValueList.add(PieEntry(deepTime / pieAll))
        pieColorList.add(-5406721)
        pieValueList.add(PieEntry(wakeTime / pieAll))
        pieColorList.add(-4974)
        pieValueList.add(PieEntry(shallowTime / pieAll))
        pieColorList.add(-2504450)
        val set = PieDataSet(pieValueList)

        set.sliceSpace = (Utils.convertDpToPixel(5f));

        set.colors = (pieColorList)

        // The value line starts just outside the slice and values sit outside it, leaving the hole
        // free for the center text.
        set.valueLinePart1OffsetPercentage = (104f);

        set.valueLinePart1Length = 0.6f
        set.valueLinePart2Length = 0.8f
        set.valueLineColor = -2565928;
        set.valueTextSize = Utils.convertDpToPixel(12f)
        set.valueTextColor = -10066330
        set.isUsingSliceColorAsValueLineColor = (false);
        set.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        val dataSet = PieData(set)
        val formatter = PercentFormatter(binding!!.pieChart)
        // The percent formatter is set on each set first, then min/max and the change notice are
        // recomputed before the data goes to the chart.
        for (item in dataSet.dataSets) {
            item.valueFormatter = formatter
        }
        for (item in dataSet.dataSets) {
            item.calcMinMax()
        }
        for (item in dataSet.dataSets) {
            item.notifyDataSetChanged()
        }
        binding!!.pieChart.setData(dataSet)
        // Clearing highlights drops any slice selected for the previous day before the redraw.
        binding!!.pieChart.highlightValues(null)
        binding!!.pieChart.invalidate()
        data.mXValue = mValueList
        data.mYValue = mSleepList
        binding!!.sleepScopeView.setData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was built without a bundle; newInstance always
        // supplies one. A missing "sleep" key reads as 0.
        val bundle = arguments!!
        sleepTime = bundle.getLong("sleep")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sleep_day,
            container,
            false,
            null
        )

        // The picker is set up before the view is returned, so selectedDate and the date label are
        // ready for the first loadData.
        initDatePicker()
        ViewUtils.setShadowStyle(binding!!.clAboutMore)
        ViewUtils.setShadowStyle(binding!!.detailContent)
        ViewUtils.setShadowStyle(binding!!.detailList)
        ViewUtils.setShadowStyle(binding!!.sleepCard)
        // Opens the app's web page route with the URL from sleepAboutUrl, with the title taken
        // from the web page.
        ViewClickHelper.setOnClick(binding!!.clAboutMore) {
            ARouter.getInstance().build("/web/webview")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", sleepAboutUrl())
                .navigation(activity)
        }

        // Percent mode makes the chart show each slice's share of the total, which matches the
        // fractions bindSleepData supplies.
        binding!!.pieChart.setUsePercentValues(true)
        binding!!.pieChart.getDescription().isEnabled = (false)
        binding!!.pieChart.setDragDecelerationFrictionCoef(0.95f)

        binding!!.pieChart.setCenterText(
            SpannableString(
                App.get().getString(R.string.sleep_pie) + "\n" + "100%"
            )
        )

        binding!!.pieChart.setCenterTextColor(-10066330)
        binding!!.pieChart.setExtraOffsets(0F, 44F, 0F, 22F);

        binding!!.pieChart.setDrawHoleEnabled(true)

        binding!!.pieChart.setHoleColor(-1)

        binding!!.pieChart.setTransparentCircleColor(-1)

        binding!!.pieChart.setTransparentCircleAlpha(110)

        // Hole and transparent-circle radii are percentages of the pie radius, so the slices form
        // a ring around the center text.
        binding!!.pieChart.setHoleRadius(73f)

        binding!!.pieChart.setTransparentCircleRadius(87f)

        binding!!.pieChart.setDrawCenterText(true)

        // A rotation of -90 degrees starts the first slice, deep sleep, at the top; rotation is
        // then turned off so the layout stays fixed.
        binding!!.pieChart.setRotationAngle(-90f)

        binding!!.pieChart.setRotationEnabled(false)
        binding!!.pieChart.setHighlightPerTapEnabled(true)
        binding!!.pieChart.animateY(1400)
        val l = binding!!.pieChart.getLegend()

        l.verticalAlignment = (Legend.LegendVerticalAlignment.TOP);

        l.horizontalAlignment = (Legend.LegendHorizontalAlignment.RIGHT);

        l.orientation = (Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);

        // The legend is disabled, so its alignment settings above have no visible effect unless it
        // is turned back on.
        l.isEnabled = (false);

        return binding!!.root
    }

    companion object {
        /** The day page at sleepTime (seconds), for the followed member userId when fromServer. */
        @JvmStatic
        fun newInstance(sleepTime: Long, fromServer: Boolean, userId: Long) = SleepDayFrag().apply {
            // Stores the three values under the keys "sleep", "server" and "userId"; onCreate
            // reads only "sleep".
            arguments = Bundle().apply {
                putLong("sleep", sleepTime)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }


}
