/*
 * Lets the user edit a blood pressure measurement plan made of a wake-up time, a bedtime and a set
 * of weekdays, then uploads it with saveBpTask. onCreate reads an optional "task" extra and fills
 * the two time labels and the weekday tags from it, or from defaults when there is none. It also
 * builds the weekday tag list inside flDaySelect. Two picker dialogs write the wakeTime and
 * sleepTime strings only when a picked time falls inside a fixed window. The upload handler reads
 * those strings and the selected day keys into a BpTaskRequest, so the request always reflects the
 * last accepted picks.
 */
package com.health.yanhe.bpmanger

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MessageEvent
import events.EventBus
import viewclick.onClick as onDebouncingClick
import app.handlers.BpPlanSaveObserver
import flexbox.FlexboxTagAdapter
import logging.Logger3
import app.net.ApiClient
import statusbar.StatusBarUtils
import app.rx.ActivityTransformer
import com.drake.statelayout.StateLayout
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.BpTaskRequest
import com.health.yanhe.module.response.Task
import app.databinding.BpActivityPlanBinding
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import org.joda.time.DateTime

class BpPlanActivity : BaseActivity<BpActivityPlanBinding>(BpActivityPlanBinding::inflate) {
    /**
     * Both dialogs are lateinit, so the click handlers must not run before the first
     * initTimePicker call in onCreate.
     */
    private lateinit var wakePickerDialog: CardDatePickerDialog
    private lateinit var sleepPickerDialog: CardDatePickerDialog
    /**
     * These epoch millis serve only as each dialog's defaultTime. onCreate sets them to today's
     * date at the plan's hour and minute, and a pick does not change them.
     */
    var wakeTimeMillis = 0L
    private var sleepTimeMillis = 0L
    private var task: Task? = null
    /**
     * These "HH:mm" strings feed both the labels and the upload request.
     */
    var wakeTime = "08:00"
    var sleepTime = "23:00"

    /**
     * Builds both dialogs afresh from the current millis fields. Each onChoose keeps a time only
     * if it falls in a fixed window on the picked day. Otherwise it posts a message event that
     * states the allowed range and leaves the strings unchanged.
     */
    private fun initTimePicker() {

        val disableWeekdays = arrayListOf<Int>()
        disableWeekdays.add(3)
        disableWeekdays.add(4)
        wakePickerDialog = CardDatePickerDialog.builder(this@BpPlanActivity).apply {
            title = getString(R.string.select_time)
            setDisplayType(disableWeekdays)
            model = 2
            backNow = false
            maxTime = 0L
            pickerLayout = 0
            minTime = 0L
            defaultTime = wakeTimeMillis
            wrapSelectorWheel = false
            themeColor = 0
            dateLabel = true
            focusDateInfo = false
            // The window runs from 06:00:00.000 to 12:00:59.000 on the picked day. endTime gets
            // hour 12 and minute 0, then seconds set to their maximum of 59, while the millis stay
            // 0 from withTimeAtStartOfDay. So 12:00 passes, and both 12:01 and 05:59 are rejected.
            onChoose = {
                val time = DateTime(it)
                Logger3.withTag(logt).log("current currentTime $time")
                val picked = time.millis

                val startTime = time.withTimeAtStartOfDay().withHourOfDay(6)
                val endTime = time.withTimeAtStartOfDay().withHourOfDay(12).withMinuteOfHour(0).secondOfMinute().withMaximumValue()
                Logger3.withTag(logt).log("startTime $startTime")
                Logger3.withTag(logt).log("endTime $endTime")

                if (picked >= startTime.millis && picked <= endTime.millis) {
                    wakeTime = formatTime(this@BpPlanActivity, it)
                    viewBinding.tvWakeTime.text = formatTime(this@BpPlanActivity, it)
                } else {
                    EventBus.post(MessageEvent("起床后测量的时段是 6：00-12：00", 18))
                }

            }
            chooseText = getString(R.string.sure)
            onCancel = {}
            cancelText = getString(R.string.cancel)
        }.build()


        sleepPickerDialog = CardDatePickerDialog.builder(this@BpPlanActivity).apply {
            title = getString(R.string.select_time)
            setDisplayType(disableWeekdays)
            model = 2
            backNow = false
            maxTime = 0L
            pickerLayout = 0
            minTime = 0L
            defaultTime = sleepTimeMillis
            wrapSelectorWheel = false
            themeColor = 0
            dateLabel = true
            focusDateInfo = false
            // This is the same check with a window of 20:00:00.000 to 23:30:59.000. For example,
            // 23:30 passes, while 23:31 and 19:59 are rejected.
            onChoose = {
                val time = DateTime(it)
                Logger3.withTag(logt).log("sleep currentTime $time")
                val picked = time.millis

                val startTime = time.withTimeAtStartOfDay().withHourOfDay(20)
                val endTime = time.withTimeAtStartOfDay().withHourOfDay(23).withMinuteOfHour(30).secondOfMinute().withMaximumValue()
                Logger3.withTag(logt).log("startTime $startTime")
                Logger3.withTag(logt).log("endTime $endTime")

                if (picked >= startTime.millis && picked <= endTime.millis) {
                    sleepTime = formatTime(this@BpPlanActivity, it)
                    viewBinding.tvSleepTime.text = sleepTime
                } else {
                    EventBus.post(MessageEvent("睡前测量的时段是 20：00-23：30", 18))
                }

            }
            chooseText = getString(R.string.sure)
            onCancel = {}
            cancelText = getString(R.string.cancel)
        }.build()

    }

    companion object {
        /**
         * Formats epoch millis as a 24-hour hour:minute string in the device's default time zone
         * and locale, using a new SimpleDateFormat on each call.
         */
        fun formatTime(activity: BpPlanActivity, millis: Long): String {
            val sdf = SimpleDateFormat("HH:mm")
            return sdf.format(millis)
        }

        const val zero = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this)
        // This is null when the activity opens without a "task" extra, which selects the default
        // branch at the end of onCreate.
        task = intent.getParcelableExtra("task")
        Logger3.withTag(logt).log("config $task")
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }
        viewBinding.topBar.setTitle("测量计划")
        initTimePicker()
        // The handler dismisses and rebuilds the dialog so it opens with defaultTime taken from
        // the current millis fields. The first build in onCreate ran while those fields were still
        // 0, before the branches at the end of onCreate set them.
        viewBinding.tvSleepTime.onDebouncingClick {
            sleepPickerDialog.dismiss()
            initTimePicker()
            sleepPickerDialog.show()
        }
        viewBinding.tvWakeTime.onDebouncingClick {
            wakePickerDialog.dismiss()
            initTimePicker()
            wakePickerDialog.show()
        }
        // notify carries over from the loaded task, or is 0 when no task was passed.
        viewBinding.btnUpload.onDebouncingClick {
            val bpTaskRequest = BpTaskRequest()
            bpTaskRequest.sleep = sleepTime
            bpTaskRequest.wakeup = wakeTime
            bpTaskRequest.notify = task?.notify ?: 0
            // Keys 0 to 6 map to Monday through Sunday, and each selected key sets that day's flag
            // to 1. Unselected days are not assigned here.
            for (integer in viewBinding.flDaySelect.selectedDataKey) {
                when (integer) {
                    0 -> bpTaskRequest.monday = 1
                    1 -> bpTaskRequest.tuesday = 1
                    2 -> bpTaskRequest.wednesday = 1
                    3 -> bpTaskRequest.thursday = 1
                    4 -> bpTaskRequest.friday = 1
                    5 -> bpTaskRequest.saturday = 1
                    6 -> bpTaskRequest.sunday = 1
                }
            }
            ApiClient.getApi().saveBpTask(bpTaskRequest)
                .compose(ActivityTransformer(this, true))
                .subscribe(BpPlanSaveObserver(this, bpTaskRequest))
        }


        //设置星期
        val stringArray = resources.getStringArray(R.array.title_day)
        // Adds a RecyclerView to flDaySelect and configures it from the view's own attributes. A
        // vertical orientation gives a column flex direction and a horizontal one gives a row.
        // With lineFeed, the list is added directly and wraps. Without it, the list does not wrap
        // and sits inside a NestedScrollView, with its own nested scrolling turned off.
        val flexDate = viewBinding.flDaySelect
        val flexLayoutManager: FlexboxLayoutManager
        val list = arrayListOf(*stringArray)
        val recyclerView = RecyclerView(this)
        flexLayoutManager = FlexboxLayoutManager(this)
        if (flexDate.orientation == RecyclerView.VERTICAL) {
            flexLayoutManager.flexDirection = FlexDirection.COLUMN
            if (flexDate.lineFeed) {
                flexDate.addView(recyclerView)
                flexLayoutManager.flexWrap = FlexWrap.WRAP
            } else {
                flexLayoutManager.flexWrap = FlexWrap.NOWRAP
                recyclerView.isNestedScrollingEnabled = false
                val scrollView = NestedScrollView(this)
                flexDate.addView(scrollView)
                scrollView.addView(recyclerView)
            }
        } else {
            flexLayoutManager.flexDirection = FlexDirection.ROW
            if (flexDate.lineFeed) {
                flexDate.addView(recyclerView)
                flexLayoutManager.flexWrap = FlexWrap.WRAP
            } else {
                flexLayoutManager.flexWrap = FlexWrap.NOWRAP
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.isHorizontalScrollBarEnabled = true
                val scrollView = NestedScrollView(this)
                scrollView.isHorizontalScrollBarEnabled = true
                flexDate.addView(scrollView)
                scrollView.addView(recyclerView)
            }
        }
        // A non-zero divider resource id adds a divider in the view's orientation. If the resource
        // resolves to null, IllegalArgumentException is thrown.
        if (flexDate.divider != 0) {
            val itemDecoration = DividerItemDecoration(this, flexDate.orientation)
            itemDecoration.setDrawable(
                getDrawable(flexDate.divider)
                    ?: throw IllegalArgumentException("Drawable cannot be null.")
            )
            recyclerView.addItemDecoration(itemDecoration)
        }
        flexLayoutManager.alignItems = AlignItems.STRETCH
        recyclerView.layoutManager = flexLayoutManager
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.setHasFixedSize(true)
        val adapter = FlexboxTagAdapter(this)
        flexDate.adapter = adapter
        adapter.maxSelection = flexDate.maxSelection
        adapter.selectModel = flexDate.selectModel
        adapter.defaultTextColor = flexDate.defaultTextColor
        adapter.selectedTextColor = flexDate.selectedTextColor
        adapter.defaultDrawable = flexDate.defauleDrawable
        adapter.selectedDrawable = flexDate.selectedDrawable
        adapter.textSize = flexDate.textsize
        adapter.checkEnable = flexDate.checkEnable
        adapter.lineFeed = flexDate.lineFeed
        // selectModel 1 forces a limit of 1, and selectModel 0 with a limit of 0 raises the limit
        // to 1. Every other combination keeps the view's own maxSelection.
        if (adapter.selectModel == 1) {
            adapter.maxSelection = 1
        } else if (adapter.selectModel == 0 && adapter.maxSelection == 0) {
            adapter.maxSelection = 1
        }
        recyclerView.adapter = flexDate.adapter
        val dataAdapter: FlexboxTagAdapter? = flexDate.adapter
        if (dataAdapter != null) {
            // Creates the list if the adapter has none, appends every title from title_day, then
            // refreshes the list.
            if (dataAdapter.data == null) {
                dataAdapter.data = ArrayList()
            }
            dataAdapter.data.addAll(list)
            dataAdapter.notifyDataSetChanged()
        }
        val maxSelection = viewBinding.flDaySelect.maxSelection
        when {
            // With no task, the labels show the 08:00 and 23:00 defaults, keys 0 to 6 are all
            // selected, and the millis fields point to today at those times. Only this branch
            // calls showContent on the state layout.
            task == null -> {
                viewBinding.tvSleepTime.text = sleepTime
                viewBinding.tvWakeTime.text = wakeTime
                val allDays = arrayListOf(0, 1, 2, 3, 4, 5, 6)
                flexDate.setSelectedData(allDays)
                wakeTimeMillis = DateTime().withTime(8, 0, 0, 0).millis
                sleepTimeMillis = DateTime().withTime(23, 0, 0, 0).millis
                viewBinding.stateLayout.showContent()
            }
            else -> {
                task?.let {
                    val notify = it.notify
                    sleepTime = it.sleep
                    // Times are parsed by splitting on ":", so "07:30" gives hour 7 and minute 30.
                    // A value without a colon, or with a non-numeric part, throws.
                    val sleepHour = sleepTime.split(":")[0].toInt()
                    val sleepMinute = sleepTime.split(":")[1].toInt()
                    wakeTime = it.wakeup
                    val wakeupHour = wakeTime.split(":")[0].toInt()
                    val wakeupMinute = wakeTime.split(":")[1].toInt()
                    wakeTimeMillis = DateTime().withTime(wakeupHour, wakeupMinute, 0, 0).millis
                    sleepTimeMillis = DateTime().withTime(sleepHour, sleepMinute, 0, 0).millis
                    viewBinding.tvSleepTime.text = it.sleep
                    viewBinding.tvWakeTime.text = it.wakeup

                    // Rebuilds the selected keys from the task's day flags, with Monday as 0
                    // through Sunday as 6. Only a flag equal to 1 selects its day.
                    val data = mutableListOf<Int>()
                    if (it.monday == 1) {
                        data.add(0)
                    }
                    if (it.tuesday == 1) {
                        data.add(1)
                    }
                    if (it.wednesday == 1) {
                        data.add(2)
                    }
                    if (it.thursday == 1) {
                        data.add(3)
                    }
                    if (it.friday == 1) {
                        data.add(4)
                    }
                    if (it.saturday == 1) {
                        data.add(5)
                    }
                    if (it.sunday == 1) {
                        data.add(6)
                    }
                    flexDate.setSelectedData(data)
                }
            }
        }
    }
}
