/*
 * Shows one day of blood pressure readings for a user: a summary card with the day's average, a
 * 24-slot hourly chart and a list of raw readings. Picking a date, or a change of the blood
 * pressure standard, calls loadData. loadData either fetches a family member's day from the
 * server, stores it in the Room table and reads it back, or, for local data, goes straight to
 * handleUIData and the DaoManager queries. Both paths split the day into hourly buckets, mark the
 * last hour that has readings as selected, and show its averages and time range through showItem.
 * Timestamps are compared in seconds, so every millisecond value is divided by 1000 before it
 * reaches a query.
 */
package com.health.yanhe.bloodpressure

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.w_2
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Transformations
import apputil.AppUtils
import bpitem.BloodPressureItem
import bpitem.BloodPressureItemBinder
import bptip.BpTipClickListener
import app.util3.CommonUtils
import app.calendar.CalendarSelectListener3
import app.calendar.DayPickerFragment
import click.clickWithDebounce
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.net.api.respond.FamilyHealthBpDataList
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.toBloodPressureList
import com.health.yanhe.views.BpCharView
import databinding.FragmentBpDayBinding
import app.net.DaoManager
import app.helper.AppNotifySetter
import app.helper.HealthViewModel2
import app.helper.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import me.drakeet.multitype.MultiTypeAdapter
import app.util.MiscHelpers
import org.joda.time.DateTime
import res.ResourceHelper
import kotlin.math.roundToInt

/**
 * Implements the calendar listener, so date taps arrive in onDateSelected. It also implements the
 * chart's TipListener, so the fragment itself is handed to the chart through setTipListen.
 */
class BpDayFrag : DayPickerFragment<FragmentBpDayBinding>(),
    CalendarSelectListener3,
    BpCharView.TipListener {

    /**
     * Built in onCreateView and attached to the readings RecyclerView; it is null until then, so
     * updateList does nothing with its items before the view exists.
     */
    var adapter: MultiTypeAdapter? = null

    var viewMap = HashMap<Long, View>()

    /**
     * Converts the calendar's millisecond timestamp to a DateTime, writes the date label and
     * reloads. When the binding is null neither the label nor the data is updated, although
     * selectedDate still changes.
     */
    override fun onDateSelected(calendar: Calendar) {

        selectedDate = DateTime(calendar.timeInMillis)

        binding?.let {

            it.layoutDate.tvDate.text =
                selectedDate.toString(dateFormat)

            loadData()
        }
    }

    companion object {

        val TAG: String = BpDayFrag::class.java.simpleName
        /**
         * Fills the family card, the hourly chart and the headline values from the Room table for
         * frag.selectedDate. It is a suspend function taking the fragment as a parameter, so it
         * must be called from a coroutine such as the lifecycleScope launch in handleUIData. The
         * whole-day read decides whether any hourly queries run at all.
         */
        suspend fun updateCardUIFamily(frag: BpDayFrag) {

            // Day bounds in seconds: the start of the day, and the last millisecond of the day
            // truncated by integer division. A 24-hour day starting at second S therefore ends at
            // S + 86399.
            val startTime = frag.selectedDate.withTimeAtStartOfDay().millis / 1000
            val endTime = frag.selectedDate.millisOfDay().withMaximumValue().millis / 1000

            // 1️⃣ Load list

            val list = withContext(Dispatchers.IO) {
                AppDatabase.bpDao().getBpList(frag.userId, startTime, endTime)
            }

            // 2️⃣ Update today card (Family)
            frag.updateCardTodayFamily(list.isEmpty(), startTime, endTime)

            val hasData = list.isNotEmpty()

            // Ends up holding the latest hour that has readings, because each non-empty hour
            // overwrites it while the loop runs from hour 0 to 23; it stays null for an empty day.
            var lastItem: BloodPressureItem? = null

            val mList = mutableListOf<BloodPressureItem>()

            // On an empty day no buckets are built, so the chart receives an empty list rather
            // than 24 blank hours.
            if (hasData) {

                for (item in 0..23) {

                    // Each bucket starts item hours after midnight and ends one hour later; for
                    // item 23 the end is the next midnight.
                    val startHourTime =
                        frag.selectedDate.withTimeAtStartOfDay().plusHours(item).millis / 1000

                    val endHourTime =
                        frag.selectedDate.withTimeAtStartOfDay().plusHours(item + 1).millis / 1000

                    Log.e(TAG, "endHourTime=$endHourTime")

                    val hourList =
                        AppDatabase.bpDao().getBpList(
                            frag.userId,
                            startHourTime,
                            endHourTime
                        ).toBloodPressureList() // Convert to BloodPressureList

                    // An hour without readings still gets an item carrying only its index, so the
                    // chart keeps one entry per hour.
                    val item =
                        if (hourList.isEmpty()) {

                            BloodPressureItem(item)

                        } else {

                            // Each extreme and average for the hour is a separate DAO query
                            // switched onto the IO dispatcher, six queries per non-empty hour.
                            val maxHhour =
                                withContext(Dispatchers.IO) {
                                    AppDatabase.bpDao().maxHighPressure(
                                        frag.userId,
                                        startHourTime,
                                        endHourTime
                                    )
                                }

                            val minHhour =
                                withContext(Dispatchers.IO) {
                                    AppDatabase.bpDao().minHighPressure(
                                        frag.userId,
                                        startHourTime,
                                        endHourTime
                                    )
                                }

                            val maxLhour =
                                withContext(Dispatchers.IO) {
                                    AppDatabase.bpDao().maxLowPressure(
                                        frag.userId,
                                        startHourTime,
                                        endHourTime
                                    )
                                }

                            val minLhour =
                                withContext(Dispatchers.IO) {
                                    AppDatabase.bpDao().minLowPressure(
                                        frag.userId,
                                        startHourTime,
                                        endHourTime
                                    )
                                }

                            // The DAO average is rounded to the nearest whole number; readings of
                            // 120 and 125 average 122.5, which roundToInt turns into 123.
                            val avgHbp =
                                withContext(Dispatchers.IO) {
                                    AppDatabase.bpDao().avgHighPressure(
                                        frag.userId,
                                        startHourTime,
                                        endHourTime
                                    ).roundToInt()
                                }

                            val avgLbp =
                                withContext(Dispatchers.IO) {
                                    AppDatabase.bpDao().avgLowPressure(
                                        frag.userId,
                                        startHourTime,
                                        endHourTime
                                    ).roundToInt()
                                }

                            val itemObject =
                                BloodPressureItem(
                                    item,
                                    maxHhour,
                                    minHhour,
                                    maxLhour,
                                    minLhour,
                                    avgHbp,
                                    avgLbp,
                                    startHourTime,
                                    item,
                                )

                            // Only non-empty hours reach this branch, so lastItem always names an
                            // hour with data.
                            lastItem = itemObject

                            itemObject
                        }

                    mList.add(item)
                }
            }

            // The latest non-empty hour becomes the selected bar, and the headline values below
            // read the same item, so the bar and the numbers agree.
            lastItem?.selected = true

            // 3️⃣ Update UI binding
            frag.binding?.let { b ->

                b.tvHighValue.text =
                    lastItem?.let { "${it.avgHigh}" }

                        ?: frag.resources.getString(R.string.health_default_value)

                b.tvLowValue.text =
                    lastItem?.let { "${it.avgLow}" }
                        ?: frag.resources.getString(R.string.health_default_value)

                // showItem writes the averages again and adds that hour's HH:mm range. With no
                // data the range row keeps its old text, but updateCardTodayFamily has already
                // made it invisible.
                lastItem?.let {

                    frag.showItem(it)

                }

                // The chart gets all 24 buckets, or none, plus this fragment as its tip listener.
                b.alnoNia.setData(mList)

                b.alnoNia.setTipListen(frag)
            }

        }

    }

    /**
     * Shows one hourly bucket: its two averages and a one-hour window built from item.time.
     * item.time holds seconds, so it is multiplied by 1000; a bucket starting at 14:00 reads
     * 14:00-15:00.
     */
    override fun showItem(item: BloodPressureItem) {

        binding?.run {
            tvHighValue.text = item.avgHigh.toString()
            tvLowValue.text = item.avgLow.toString()

            val time =
                DateTime(item.time * 1000L)

            val endTime =
                time.plusHours(1)

            layoutDate.tvTimeRange.text =
                time.toString("HH:mm") +
                        "-" +
                        endTime.toString("HH:mm")
        }
    }

    /**
     * Server path: asks FamilyHelper for the whole day under the blood pressure form name, passing
     * midnight in milliseconds. The result is stored before drawing, so the UI then reads it from
     * the Room table. The local path draws at once.
     */
    override fun loadData() {

        if (fromServer) {

            FamilyHelper.getDay(
                this,
                userId,
                "BloodPressureForm",
                selectedDate.withTimeAtStartOfDay().millis
            ) { e: Throwable?,
                familyData: FamilyHealthBpDataList? ->
                if (e != null) {
                    // 错误日志
                    MiscHelpers.reportError(
                        "bp day error ",
                        e,
                        Logger3.getLogger(TAG)
                    )
                    // the day shows what is stored for it, not the day shown before
                    handleUIData()
                } else {
                    // Logs the received rows, one per line.
                    AppUtils.appendAndCallback(
                        StringBuilder("bp day list = "),
                        familyData?.list?.joinToString(
                            separator = "\n"
                        ) { it.toString() },
                        Logger3.getLogger(TAG)
                    )

                    // Stamps each row with the viewed user's id, because every Room query in this
                    // class filters on userId and rows without it would not match.
                    familyData?.list?.forEach {
                        it.userId = userId
                    }


                    // Insert and redraw run in the lifecycle scope once the fragment is at least
                    // CREATED. If the response has no list, neither happens and the screen keeps
                    // its previous content.
                    familyData?.list?.let { list ->
                        // 保存到本地后刷新 UI
                        this@BpDayFrag.lifecycleScope.launchWhenCreated {
                            // The insert finishes before handleUIData starts, so the redraw's
                            // reads include the new rows.
                            AppDatabase.bpDao().insertAll(list)
                            handleUIData()
                        }
                    }
                }
            }

        } else {
            handleUIData()
        }


    }

    /**
     * Draws the selected day from stored data. With fromServer it reads the Room table inside a
     * coroutine; otherwise it runs the DaoManager queries directly on the calling thread and
     * builds the card, chart and list itself.
     */
    fun handleUIData() {

        val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
        val endTime = selectedDate.millisOfDay().withMaximumValue().millis / 1000

        Log.d("getDayPressureData", "startTime$startTime")
        Log.d("getDayPressureData", "endTime$endTime")

        if (fromServer) {

            lifecycleScope.launchWhenCreated {

                // Readings for the list are fetched on IO and converted to the BloodPressure type
                // that the adapter registers.
                val listData =
                    withContext(Dispatchers.IO) {
                        AppDatabase.bpDao().getBpList(
                            userId,
                            startTime,
                            endTime
                        ).toBloodPressureList()
                    }


                // 2️⃣ Update today card and chart (Family)
                updateCardUIFamily(this@BpDayFrag)


                // 5️⃣ Update list (View binding)
                updateList(listData)

            }
        } else {
            // The list shows every reading in the day range; the separately ordered query below
            // drives the card and the chart.
            val mList =
                DaoManager.queryRange(
                    BloodPressure::class.java,
                    BloodPressureDao.Properties.DayTimestamp,
                    BloodPressureDao.Properties.Type,
                    BloodPressureDao.Properties.UserId,
                    startTime,
                    endTime
                )

            val startTimeToday =
                selectedDate.withTimeAtStartOfDay().millis / 1000

            val endTimeToday =
                selectedDate.millisOfDay().withMaximumValue().millis / 1000

            // Uses the same day bounds, ordered by high pressure; whether it is empty decides
            // between the placeholder card and the averaged one.
            val todayList =
                DaoManager.queryRangeOrderByValue(
                    BloodPressure::class.java,
                    BloodPressureDao.Properties.DayTimestamp,
                    BloodPressureDao.Properties.HighPressure,
                    BloodPressureDao.Properties.Type,
                    BloodPressureDao.Properties.UserId,
                    startTimeToday,
                    endTimeToday
                )

            binding?.run {

                // INVISIBLE keeps the time-range row's space in the layout, while the chart and
                // the empty view swap using GONE, which removes a view from layout.
                layoutDate.tvTimeRange.visibility =
                    if (todayList.isEmpty())
                        View.INVISIBLE
                    else
                        View.VISIBLE

                layoutChart.chartContent.visibility =
                    if (todayList.isEmpty())
                        View.GONE
                    else
                        View.VISIBLE

                layoutChart.emptyView.visibility =
                    if (todayList.isEmpty())
                        View.VISIBLE
                    else
                        View.GONE
            }

            // On an empty day the card shows the default value on both sides and the status text
            // in black.
            if (todayList.isEmpty()) {
                binding?.bpContent?.run {

                    setLeftValue(resources.getString(R.string.health_default_value))
                    setRightValue(resources.getString(R.string.health_default_value))
                    setRightColor(Color.BLACK)
                }

            } else {

                // Float sums keep the fraction until rounding. For readings 130/85, 118/76 and
                // 124/80 the sums are 372 and 241, giving 124 and 80.33, which rounds to 80, so
                // the card shows 124/80.
                var pressureSystolicAverageHigh = 0f
                var pressureSystolicAverageSmall = 0f

                todayList.forEach {
                    pressureSystolicAverageHigh += it.highPressure
                    pressureSystolicAverageSmall += it.lowPressure
                }

                val averageHigh =
                    (pressureSystolicAverageHigh / todayList.size).roundToInt()
                val averageLow =
                    (pressureSystolicAverageSmall / todayList.size).roundToInt()

                binding?.bpContent?.run {

                    setLeftValue(
                        "$averageHigh/$averageLow"
                    )

                    // The status text and its colour are both derived from the same rounded pair
                    // of averages.
                    setRightValue(
                        CommonUtils.getBpString(
                            averageHigh,
                            averageLow
                        )
                    )

                    setRightColor(
                        CommonUtils.getBpColor(
                            averageHigh,
                            averageLow
                        )
                    )
                }
            }

            // Same hourly bucketing as updateCardUIFamily, but computed in memory from DaoManager
            // results; the last hour with readings ends up in last.
            var last: BloodPressureItem? = null

            val mAverageList = mutableListOf<BloodPressureItem>()

            if (todayList.isNotEmpty()) {

                for (item in 0..23) {

                    val startHourTime =
                        selectedDate.withTimeAtStartOfDay().plusHours(item).millis / 1000

                    val endHourTime =
                        selectedDate.withTimeAtStartOfDay().plusHours(item + 1).millis / 1000

                    Log.e(
                        TAG,
                        "endHourTime=$endHourTime"
                    )

                    // Readings of one hour, ordered by high pressure. The first and last entries
                    // are taken as the high extremes, so this relies on the query's ordering
                    // direction.
                    val hourList =
                        DaoManager.queryRangeOrderByValue(
                            BloodPressure::class.java,
                            BloodPressureDao.Properties.DayTimestamp,
                            BloodPressureDao.Properties.HighPressure,
                            BloodPressureDao.Properties.Type,
                            BloodPressureDao.Properties.UserId,
                            startHourTime,
                            endHourTime
                        )

                    val item =
                        if (hourList.isEmpty()) {

                            BloodPressureItem(item)

                        } else {

                            val maxHigh =
                                hourList[0].highPressure

                            // With a single reading the first and last entries are the same, so
                            // both extremes are equal.
                            val minHigh =
                                hourList[hourList.size - 1].highPressure

                            // A second query, ordered by low pressure, supplies the low extremes
                            // the same way; it uses the same range and filter properties as
                            // hourList and differs only in the ordering property.
                            val lowList =
                                DaoManager.queryRangeOrderByValue(
                                    BloodPressure::class.java,
                                    BloodPressureDao.Properties.DayTimestamp,
                                    BloodPressureDao.Properties.LowPressure,
                                    BloodPressureDao.Properties.Type,
                                    BloodPressureDao.Properties.UserId,
                                    startHourTime,
                                    endHourTime
                                )

                            val maxLow =
                                lowList[0].lowPressure

                            val minLow =
                                lowList[lowList.size - 1].lowPressure

                            // The hour averages come from hourList alone, summing both pressures
                            // in one pass and rounding like the day average.
                            var highSum = 0F
                            var lowSum = 0F

                            hourList.forEach {
                                highSum += it.highPressure
                                lowSum += it.lowPressure
                            }

                            val avgHigh =
                                (highSum / hourList.size).roundToInt()

                            val avgLow =
                                (lowSum / hourList.size).roundToInt()

                            val itemObject =
                                BloodPressureItem(
                                    item,
                                    minHigh,
                                    maxHigh,
                                    minLow,
                                    maxLow,
                                    avgHigh,
                                    avgLow,
                                    startHourTime,
                                    item,
                                )

                            last = itemObject

                            itemObject
                        }

                    mAverageList.add(item)
                }
            }

            // Only a non-null last is selected; on an empty day the headline falls back to the
            // default string and the chart gets an empty list.
            last?.selected = true

            binding?.run {

                tvHighValue.text =
                    last?.let { "${it.avgHigh}" }
                        ?: resources.getString(R.string.health_default_value)

                tvLowValue.text =
                    last?.let { "${it.avgLow}" }
                        ?: resources.getString(R.string.health_default_value)

                last?.let {
                    showItem(it)
                }

                alnoNia.setData(mAverageList)

                alnoNia.setTipListen(this@BpDayFrag)
            }


            // The list is refreshed last, with every reading of the day from the range query.
            updateList(mList)
        }


    }

    /**
     * Sets the family card for the day: it toggles the chart against the empty view, then either
     * writes the default placeholders and returns, or shows the DAO's rounded day averages as
     * high/low with the matching status text and colour. The early return means the average
     * queries run only on a day with readings.
     */
    suspend fun updateCardTodayFamily(
        isEmpty: Boolean,
        startTime: Long,
        endTime: Long
    ) {

        binding?.run {

            layoutDate.tvTimeRange.visibility =
                if (isEmpty)
                    View.INVISIBLE
                else
                    View.VISIBLE

            layoutChart.chartContent.visibility =
                if (isEmpty)
                    View.GONE
                else
                    View.VISIBLE

            layoutChart.emptyView.visibility =
                if (isEmpty)
                    View.VISIBLE
                else
                    View.GONE
        }

        if (isEmpty) {

            binding?.bpContent?.run {

                setLeftValue(resources.getString(R.string.health_default_value))
                setRightValue(resources.getString(R.string.health_default_value))
                setRightColor(Color.BLACK)
            }

            return
        }

        // 根据日期范围获取平均高压和低压
        val dao =
            AppDatabase
                .bpDao()

        // maxHigh and minLod hold the rounded day averages from avgHighPressure and
        // avgLowPressure; averages of 121.6 and 79.4 show as 122/79.
        val maxHigh =
            dao.avgHighPressure(
                userId,
                startTime,
                endTime
            ).roundToInt()

        val minLod =
            AppDatabase.bpDao().avgLowPressure(
                userId,
                startTime,
                endTime
            ).roundToInt()

        binding?.bpContent?.run {

            setLeftValue("$maxHigh/$minLod")

            setRightValue(
                CommonUtils.getBpString(
                    maxHigh,
                    minLod
                )
            )

            setRightColor(
                CommonUtils.getBpColor(
                    maxHigh,
                    minLod
                )
            )
        }

    }

    /**
     * Reads the bp argument into timestamp; arguments!! throws if the fragment is created without
     * an arguments bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timestamp =
            arguments!!.getLong("bp")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to the container; the fragment returns the root itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_bp_day,
                container,
                false
            )


        // The goal observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is added again for each new view.
        HealthViewModel2.getInstance().goalLiveData.observe(
            viewLifecycleOwner,
            BpFragmentObserver(this)
        )

        // The adapter renders BloodPressure rows only, which is the type updateList passes; the
        // row listener receives this fragment.
        adapter=MultiTypeAdapter().also {

            it.register(
                BloodPressure::class.java,
                BloodPressureItemBinder(BloodPressureItemListener(this))
            )
        }

        binding!!.bpListTitle.binding.recyclerView.adapter=adapter

        initDatePicker()
        ViewUtils.setShadowStyle(binding!!.moreAbout)
        ViewUtils.setShadowStyle(binding!!.bpContent)
        ViewUtils.setShadowStyle(binding!!.bpListTitle)
        //h5 介绍高血压
        binding?.moreAbout?.clickWithDebounce {
            // A debounced tap on the info card routes to the shared web view, flagging the title
            // as coming from the page and passing the URL from w_2.x().
            ARouter.getInstance()
                .build("/web/webview")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", w_2.x())
                .navigation(activity)
        }



        return binding!!.root
    }

    /**
     * Observes the selected blood pressure standard before calling super. LiveData delivers its
     * current value to a newly active observer, so when bp_standard already holds a value, this
     * observer triggers a loadData once the view starts. distinctUntilChanged stops repeated equal
     * values from reloading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        Transformations.distinctUntilChanged(
            HealthViewModel2.getInstance().bp_standard
        ).observe(
            viewLifecycleOwner
        ) { anInt: Int? ->
            val country =
                if (anInt == -1)
                    // -1 means no standard was chosen, so the app's default standard is used
                    // instead.
                    AppNotifySetter.defaultBpStandard()
                else
                    anInt

            // Each known standard sets its tip text and swaps the legend; removeAllViews runs
            // first, so the container holds one legend at a time. Any other value, including null,
            // leaves both unchanged.
            when (country) {

                1 -> {

                    binding!!.tvTipLevel.text =
                        ResourceHelper.getString(
                            R.string.bp_tip_level_more_en
                        )

                    binding!!.bpListTitle.binding.standardContainer.removeAllViews()

                    binding!!.
                        bpListTitle.
                        binding.
                        standardContainer.
                        addView(
                            DataBindingUtil.inflate<ViewDataBinding>(
                                layoutInflater,
                                R.layout.bp_data_show_view,
                                binding!!.bpListTitle.binding.standardContainer,
                                false
                            ).root
                        )
                }

                0 -> {

                    binding!!.tvTipLevel.text =
                        ResourceHelper.getString(
                            R.string.bp_tip_level_more
                        )

                    binding!!.
                        bpListTitle.
                        binding.
                        standardContainer.removeAllViews()

                    binding!!.
                        bpListTitle.
                        binding.
                        standardContainer.addView(
                            DataBindingUtil.inflate<ViewDataBinding>(
                                layoutInflater,
                                R.layout.bp_data_show_view_cn,
                                binding!!.bpListTitle.binding.standardContainer,
                                false
                            )
                                .root
                        )
                }

                2 -> {

                    binding!!.tvTipLevel.text =
                        ResourceHelper.getString(
                            R.string.bp_tip_level_more_eu
                        )

                    binding!!.bpListTitle.binding.standardContainer.removeAllViews()

                    binding!!.bpListTitle.binding.standardContainer.addView(
                        DataBindingUtil.inflate<ViewDataBinding>(
                            layoutInflater,
                            R.layout.bp_data_show_view_eu,
                            binding!!.bpListTitle.binding.standardContainer,
                            false
                        ).root
                    )
                }

                3 -> {

                    binding!!.tvTipLevel.text =
                        ResourceHelper.getString(
                            R.string.bp_tip_level_more_jp
                        )

                    binding!!.
                        bpListTitle.
                        binding.
                        standardContainer.
                        removeAllViews()

                    binding!!.
                        bpListTitle.
                        binding.
                        standardContainer.
                        addView(
                            DataBindingUtil.inflate<ViewDataBinding>(
                                layoutInflater,
                                R.layout.bp_data_show_view_jp,
                                binding!!.bpListTitle.binding.standardContainer,
                                false
                            ).root
                        )
                }
            }

            // Reloads after every distinct standard value, including values that matched no
            // branch.
            loadData()
        }

        super.onViewCreated(view, savedInstanceState)

        // Tapping the tip level text uses the shared BpTipClickListener object.
        binding!!.tvTipLevel.setOnClickListener(
            BpTipClickListener
        )

        if (fromServer) lifecycleScope.launchWhenCreated {

            val startTime = selectedDate.withTimeAtStartOfDay().millis / 1000
            val endTime = selectedDate.millisOfDay().withMaximumValue().millis / 1000
        }
    }

    /**
     * Posts the new readings to a view in the layout, so setItems runs on the UI thread whichever
     * path called it; binding!! throws if the view has already been destroyed.
     */
    fun updateList(bean: List<BloodPressure>) {

        binding!!.bpListTitle.binding.standardContainer.post {

            adapter?.setItems(bean)
        }
    }
}
