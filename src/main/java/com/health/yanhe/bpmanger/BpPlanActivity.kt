package com.health.yanhe.bpmanger

import android.os.Bundle
import androidx.appcompat.app.w_2
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MessageEvent
import app.events.EventBus
import app.ext.onDebouncingClick
import app.handlers.BpPlanSaveObserver
import app.handlers.DaySelectAdapter
import app.logging.Logger3
import app.net.ApiClient
import app.ui.StatusBarUtils
import com.drake.statelayout.StateLayout
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.BpTaskRequest
import com.health.yanhe.module.response.Task
import com.health.yanhenew.databinding.BpActivityPlanBinding
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import org.joda.time.DateTime

class BpPlanActivity : BaseActivity<BpActivityPlanBinding>(BpActivityPlanBinding::inflate) {
    private lateinit var wakePickerDialog: CardDatePickerDialog
    private lateinit var sleepPickerDialog: CardDatePickerDialog
    var wakeTimeMillis = 0L
    private var sleepTimeMillis = 0L
    private var task: Task? = null
    /**
     * Kept as "HH:mm" strings because these are sent as-is in BpTaskRequest; the 08:00 and 23:00
     * defaults match the millis set for a new plan.
     */
    var wakeTime = "08:00"
    var sleepTime = "23:00"

    private fun initTimePicker() {

        val disableWeekdays = arrayListOf<Int>()
        disableWeekdays.add(3)
        disableWeekdays.add(4)
        wakePickerDialog = CardDatePickerDialog.m.a(this@BpPlanActivity).apply {
            h = getString(R.string.select_time)
            b(disableWeekdays)
            m = 2
            c = false
            k = 0L
            o = 0
            j = 0L
            i = wakeTimeMillis
            q = null
            p = false
            n = 0
            e = true
            d = false
            r = {
                val time = DateTime(it)
                Logger3.withTag(logTag).log("current currentTime $time")
                val s = time.l()

                val startTime = time.L().z(6)
                val endTime = time.L().z(12).B(0).D().A()
                Logger3.withTag(logTag).log("startTime $startTime")
                Logger3.withTag(logTag).log("endTime $endTime")

                if (s >= startTime.l() && s <= endTime.l()) {
                    // A time is accepted only inside the window named in the message below;
                    // otherwise wakeTime and the label keep their previous value.
                    wakeTime = formatTime(this@BpPlanActivity, it)
                    viewBinding.tvWakeTime.text = formatTime(this@BpPlanActivity, it)
                } else {
                    EventBus.post(MessageEvent("起床后测量的时段是 6：00-12：00", 18))
                }

            }
            g = getString(R.string.sure)
            s = {}
            f = getString(R.string.cancel)
        }.a()


        sleepPickerDialog = CardDatePickerDialog.m.a(this@BpPlanActivity).apply {
            h = getString(R.string.select_time)
            b(disableWeekdays)
            m = 2
            c = false
            k = 0L
            o = 0
            j = 0L
            i = sleepTimeMillis
            q = null
            p = false
            n = 0
            e = true
            d = false
            r = {
                val time = DateTime(it)
                Logger3.withTag(logTag).log("sleep currentTime $time")
                val s = time.l()

                val startTime = time.L().z(20)
                val endTime = time.L().z(23).B(30).D().A()
                Logger3.withTag(logTag).log("startTime $startTime")
                Logger3.withTag(logTag).log("endTime $endTime")

                if (s >= startTime.l() && s <= endTime.l()) {
                    // Same rule as the wake picker, with the window named in the message below; a
                    // rejected pick leaves sleepTime unchanged.
                    sleepTime = formatTime(this@BpPlanActivity, it)
                    viewBinding.tvSleepTime.text = sleepTime
                } else {
                    EventBus.post(MessageEvent("睡前测量的时段是 20：00-23：30", 18))
                }

            }
            g = getString(R.string.sure)
            s = {}
            f = getString(R.string.cancel)
        }.a()

    }

    companion object {
        /**
         * Formats in the default time zone with 24-hour "HH": a millis value at 23:05 local time
         * gives "23:05". A new SimpleDateFormat per call, since instances are not thread-safe.
         */
        fun formatTime(activity: BpPlanActivity, l: Long): String {
            val sdf = SimpleDateFormat("HH:mm")
            return sdf.format(l)
        }

        const val zero = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.init(this)
        // Null when no saved task was passed in; the branch at the end of onCreate then uses the
        // defaults instead of the stored plan.
        task = intent.getParcelableExtra("task")
        Logger3.withTag(logTag).log("config $task")
        viewBinding.topBar.e(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }
        viewBinding.topBar.m("测量计划")
        initTimePicker()
        // The dialogs are rebuilt before each show because the first build in onCreate runs before
        // wakeTimeMillis and sleepTimeMillis are set further down, so it captured 0L as the
        // initial value.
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
        viewBinding.btnUpload.onDebouncingClick {
            val bpTaskRequest = BpTaskRequest()
            bpTaskRequest.sleep = sleepTime
            bpTaskRequest.wakeup = wakeTime
            // Keeps the existing notify setting when editing; a new plan sends 0.
            bpTaskRequest.notify = task?.notify ?: 0
            // Selection keys 0..6 map to Monday..Sunday, the same order used when loading a task
            // below; any other key is ignored, and unselected days are left as BpTaskRequest sets
            // them.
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
                .compose(w_2.R(this, true))
                .subscribe(BpPlanSaveObserver(this, bpTaskRequest))
        }


        //设置星期
        val stringArray = resources.getStringArray(R.array.title_day)
        val flexDate = viewBinding.flDaySelect
        val flexLayoutManager: FlexboxLayoutManager
        val list = w_2.L(*stringArray)
        val recyclerView = RecyclerView(this)
        flexLayoutManager = FlexboxLayoutManager(this)
        // With lineFeed the RecyclerView wraps inside flexDate; without it the items stay on one
        // line inside a NestedScrollView, with the RecyclerView's own nested scrolling turned off
        // so the scroll view does the scrolling.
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
        // A divider of 0 means none; a non-zero id that resolves to no drawable throws rather than
        // being skipped.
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
        val adapter = DaySelectAdapter(this)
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
        // Mode 1 always allows exactly one selection, and mode 0 with no limit set is also capped
        // at one.
        if (adapter.selectModel == 1) {
            adapter.maxSelection = 1
        } else if (adapter.selectModel == 0 && adapter.maxSelection == 0) {
            adapter.maxSelection = 1
        }
        recyclerView.adapter = flexDate.adapter
        val dataAdapter: DaySelectAdapter? = flexDate.adapter
        if (dataAdapter != null) {
            // Titles are appended, so data must exist first; the list keeps the order of
            // R.array.title_day, which the 0..6 keys index.
            if (dataAdapter.data == null) {
                dataAdapter.data = ArrayList()
            }
            dataAdapter.data.addAll(list)
            dataAdapter.notifyDataSetChanged()
        }
        val maxSelection = viewBinding.flDaySelect.maxSelection
        when {
            // A new plan starts with all seven days selected and with today's date at the default
            // times as the pickers' initial values.
            task == null -> {
                viewBinding.tvSleepTime.text = sleepTime
                viewBinding.tvWakeTime.text = wakeTime
                val list2 = w_2.N(0, 1, 2, 3, 4, 5, 6)
                flexDate.setSelectedData(list2)
                wakeTimeMillis = DateTime().K(8, 0).l()
                sleepTimeMillis = DateTime().K(23, 0).l()
                StateLayout.j(viewBinding.stateLayout)
            }
            else -> {
                task?.let {
                    val notify = it.notify
                    sleepTime = it.sleep
                    // Expects "H:mm" or "HH:mm"; a value without ':' or with non-digits throws
                    // here and onCreate does not finish.
                    val sleepHour = sleepTime.split(":")[0].toInt()
                    val sleepMinute = sleepTime.split(":")[1].toInt()
                    wakeTime = it.wakeup
                    val wakeupHour = wakeTime.split(":")[0].toInt()
                    val wakeupMinute = wakeTime.split(":")[1].toInt()
                    wakeTimeMillis = DateTime().K(wakeupHour, wakeupMinute).l()
                    sleepTimeMillis = DateTime().K(sleepHour, sleepMinute).l()
                    viewBinding.tvSleepTime.text = it.sleep
                    viewBinding.tvWakeTime.text = it.wakeup

                    // Builds keys in the same Monday=0 .. Sunday=6 order that the upload handler
                    // reads back.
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
