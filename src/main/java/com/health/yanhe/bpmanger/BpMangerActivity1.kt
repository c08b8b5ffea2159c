/*
 * Runs a screen that shows sleep and wakeup plan marks on a month calendar, a seven-day pressure
 * chart and an Epoxy list driven by BpMangerViewModel state. Plan lists fetched over the network
 * flow through showTaskDays into the calendar's scheme marks and into viewModel.updateBpPlan. Rows
 * read through DaoManager flow through loadWeekChart into viewModel.updateBpData. View-model state
 * reaches the list only through the onEach subscription in onCreate, which hands bpPlan, bpData
 * and notifyItem to the controller. Calendar callbacks keep now, sunday and the month range in
 * seconds current, and the login collector reuses all of them, so onCreate must set now and sunday
 * before registering the calendar listeners.
 */
package com.health.yanhe.bpmanger

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BpActivityManger1Binding
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.bpmanger.control.BPTaskState
import com.health.yanhe.bpmanger.control.BpMangerController
import com.health.yanhe.bpmanger.viewmodel.BpMangerViewModel
import com.health.yanhe.doctornew.R
import bpitem.BloodPressureItem
import bpstate.BpViewState
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.module.request.BpListRequest
import com.health.yanhe.module.request.BpTaskRequest
import com.health.yanhe.module.response.BpTaskInfo
import com.health.yanhe.module.response.BpTaskListRespond
import com.health.yanhe.module.response.Task
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.common.ResponseObserver.ExceptionReason
import com.zhpan.idea.net.module.BasicResponse
import app.handlers.BpDataObserver
import app.handlers.BpTaskConsumer
import app.handlers.BpTaskErrorConsumer
import app.handlers.BpTaskStatusObserver
import logging.Logger3
import titlebar.TitleBarHelper2
import statusbar.StatusBarUtils
import app.net.ApiClient
import app.net.DaoManager
import app.calendar.ActionClickHandler
import app.calendar.ViewClickHandler
import app.helper.HealthViewModel2
import org.joda.time.DateTime
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import util2.ToastUtil
import app.rx.ActivityTransformer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import listener.ZipCombiner
import app.zennevik.ErrorToastHelper
import io.reactivex.Observable
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * Implements the calendar's select, month-change and week-change callbacks and MavericksView; only
 * onCalendarSelect and onMonthChange do work, while the week-change and out-of-range callbacks are
 * empty.
 */
class BpMangerActivity1 : BaseActivity<BpActivityManger1Binding>(BpActivityManger1Binding::inflate),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener,
    CalendarView.OnWeekChangeListener,MavericksView{
    /**
     * Assigned in onCreate from the Mavericks viewModel delegate before any listener that reads it
     * is registered.
     */
    lateinit var viewModel: BpMangerViewModel

    /**
     * Day the screen is focused on; onCalendarSelect replaces it with the picked day, and
     * loadTasks and showTaskDays take the month and day from it. Reassigning it without calling
     * updateSunday leaves the chart on the old week.
     */
    lateinit var now: DateTime

    /**
     * Sunday that begins the displayed week, carrying now's time of day; loadWeekChart walks seven
     * days forward from it.
     */
    private lateinit var sunday: DateTime

    private lateinit var controller: BpMangerController

    /**
     * Range in seconds for the month shown, as set by onMonthChange.
     */
    private var startSeconds = 0L
    private var endSeconds = 0L

    private var monthPattern = "yyyy-MM"
    /**
     * Formats chart axis labels with the month unpadded and the day padded to two digits, so month
     * 3, day 5 prints as 3/05.
     */
    private var charTimeFormat = SimpleDateFormat("M/dd")

    /**
     * Scheme marks keyed by Calendar.toString; entries accumulate over every loaded range and the
     * whole map goes to setSchemeDate, so earlier months keep their marks.
     */
    private val schemeDates = HashMap<String, Calendar>()
    /**
     * Plan entry for each marked day under the same key as schemeDates; showTaskDays reads it back
     * to find the entry for now.
     */
    private val taskInfoByDate = HashMap<String, BpTaskInfo>()

    /**
     * Required by MavericksView; it only logs, because the list is refreshed by the onEach
     * subscription in onCreate rather than here.
     */
    override fun invalidate() {
        Logger3.tag("guowtest").log("invalidate ")
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onWeekChange(weekCalendars: List<Calendar>?) {

    }

    override fun onCalendarSelect(
        calendar: Calendar?,
        isClick: Boolean
    ) {
        Logger3.tag(logt).log("calendar " + calendar)
        // A null calendar skips the date update, but the chart below still rebuilds for the
        // unchanged week.
        if (calendar != null) {
            now = DateTime(calendar.timeInMillis)
            Logger3.tag(logt).log("calendar date " + now.dayOfWeek)
            updateSunday()
            withState(viewModel) {
                // While the view model holds no notify task, the state layout shows loading
                // instead of requesting; with a task, the month's plans reload only when logged
                // in.
                if(it.notifyItem.task == null){
                    viewBinding.stateLayout.showLoading()
                }else{
                    if(!UserHelper.isLogin()) return@withState
                    loadTasks()
                }
            }
        }
        // loadWeekChart checks login for each day itself, so a logged-out user still gets seven
        // empty entries.
        loadWeekChart()
    }


    override fun onMonthChange(
        year: Int,
        month: Int
    ) {
        // firstDay is derived from this calendar's timeInMillis; the range below uses only its
        // month, taking the first and last day of it.
        val calendar = Calendar()
        Logger3.tag(logt).log("year $year")
        Logger3.tag(logt).log("month $month")
        calendar.year = year
        calendar.month = month + 1
        calendar.day = 0
        viewBinding.tvMonth.text = DateTime(calendar.timeInMillis).toString(monthPattern)
        val firstDay = DateTime(calendar.timeInMillis)
        // dayOfMonth().withMinimumValue() on the start of day gives midnight of the first of
        // firstDay's month, divided by 1000 to seconds.
        val prevSunday = firstDay.withTimeAtStartOfDay().dayOfMonth().withMinimumValue().millis / 1000L

        startSeconds = prevSunday
        // Last millisecond of the month's last day, truncated to seconds; for a 30-day month that
        // is day 30 at 23:59:59. Both values are saved before the login check so the login
        // collector can reuse them.
        endSeconds = firstDay.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().millis / 1000L
        if(!UserHelper.isLogin()) return
        loadBpList(prevSunday,endSeconds)
    }

    /**
     * Requests the task info and the task list for now's month together; ZipCombiner joins both
     * responses before BpTaskConsumer receives them, and an error from either request goes to
     * BpTaskErrorConsumer.
     */
    fun loadTasks() {
        // Start is midnight of the first day of now's month and end the last millisecond of its
        // last day, both in seconds, the same kind of range onMonthChange builds.
        val startTime  = now.withTimeAtStartOfDay().dayOfMonth().withMinimumValue().millis / 1000L
        val endTime = now.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().millis/ 1000L
        val request = BpListRequest(startTime, endTime)
        val bpInfoInfoRes = ApiClient.getApi().bpTaskInfo
        val listRes = ApiClient.getApi().getBpTaskList(request)
        Observable.zip(bpInfoInfoRes, listRes, ZipCombiner(this, 6))
            .compose(ActivityTransformer(this, false))
            .subscribe(BpTaskConsumer(this, 0), BpTaskErrorConsumer(this, 0))
    }

    /**
     * Fetches only the plan list for any range in seconds; on success the answer goes to
     * showTaskDays, and errors get ResponseObserver's default handling.
     */
    fun loadBpList(
        start: Long,
        end: Long
    ) {
        val request = BpListRequest(start, end)
        ApiClient.getApi().getBpTaskList(request)
            .compose(ActivityTransformer(this, false))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(basicResponse: BasicResponse) {
                    showTaskDays(basicResponse)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /** Marks the plan days of the answer on the calendar and shows today's two plan states. */
    fun showTaskDays(basicResponse: BasicResponse) {
                    // Only a successful answer with data is parsed; an answer that is neither that
                    // nor iserr leaves the calendar and view model unchanged.
                    if (basicResponse.isSuccess && basicResponse.data != null) {
                        val taskList = gson.fromJson(basicResponse.data, BpTaskListRespond::class.java)
                        Logger3.tag(logt).log(taskList.toString())
                        for (it in taskList.lists) {
                            // day is in seconds, so it is scaled to milliseconds; a day counts as
                            // selected only when both sleep and wakeup are non-zero, so a day with
                            // one finished task still gets the other mark color.
                            addSchemeDate(DateTime(it.day.toInt() * 1000L), it.sleep != 0 && it.wakeup != 0,it)
                        }
                        viewBinding.calendarView.setSchemeDate(schemeDates)
                        // The lookup key is built through createSchemeCalendar from now's year,
                        // month of year and day of month, the same way addSchemeDate builds its
                        // keys.
                        val current = createSchemeCalendar(now.year, now.monthOfYear, now.dayOfMonth, 4294599680L)
                        val curr = taskInfoByDate[current.toString()]
                        if (curr != null) {
                            // Each state follows its own field: wakeup 1 with sleep 0 gives FINISH
                            // for the first argument and UNFINISH for the second. A day with no
                            // stored entry gives NOPLAN for both.
                            viewModel.updateBpPlan(
                                if (curr.wakeup != 0 ) BPTaskState.FINISH else BPTaskState.UNFINISH,
                                if (curr.sleep == 0 ) BPTaskState.UNFINISH else BPTaskState.FINISH
                            )
                        }else{
                            viewModel.updateBpPlan(
                                BPTaskState.NOPLAN,
                                BPTaskState.NOPLAN
                            )
                        }
                    } else if (basicResponse.iserr()) {
                        ErrorToastHelper.showError(basicResponse, applicationContext, 0)
                    }
    }

    /**
     * Builds a calendar used both as a scheme mark and, through toString, as a map key; scheme is
     * always set to an empty string.
     */
    fun createSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Long
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // Long.toInt keeps the low 32 bits, so a color literal above Int.MAX_VALUE becomes a
        // negative Int with the same bit pattern.
        calendar.schemeColor = color.toInt()
        calendar.scheme = ""
        return calendar
    }

    // One chart entry per day of the week that starts at sunday
    fun loadWeekChart() {

        // Each of the seven entries keeps its index i as id and its day start in seconds as time,
        // whether or not rows exist, so the entry and axis lists stay the same length.
        val beans = ArrayList<BloodPressureItem>()
        val axisList = java.util.ArrayList<String>()
        var cache: BloodPressureItem? = null
        for (i in 0 until 7) {
            // Each day spans its midnight to its last millisecond, both truncated to seconds for
            // the query.
            val start = sunday.plusDays(i).withTimeAtStartOfDay().millis / 1000L
            val end =sunday.plusDays(i).millisOfDay().withMaximumValue().millis / 1000L
            val bloodPressureList: List<BloodPressure> =
                DaoManager.queryRangeOrderByValue(
                    BloodPressure::class.java,
                    BloodPressureDao.Properties.DayTimestamp,
                    BloodPressureDao.Properties.HighPressure,
                    BloodPressureDao.Properties.Type,
                    BloodPressureDao.Properties.UserId,
                    start,
                    end
                )

            // Rows are queried even when logged out, but only a logged-in user with rows for the
            // day gets filled values; otherwise the entry carries only id and time.
            if (UserHelper.isLogin() && bloodPressureList.isNotEmpty()) {
                // The first and last rows of the list ordered by highPressure become hmin and
                // hmax, and the lowPressure-ordered list below supplies lmin and lmax the same
                // way.
                val maxHpreId = bloodPressureList[0].highPressure
                val maxHpre12 =
                    bloodPressureList[bloodPressureList.size - 1].highPressure
                var hprAvg = 0f
                var lprAvg = 0f
                for (b in bloodPressureList) {
                    hprAvg += b.highPressure.toFloat()
                    lprAvg += b.lowPressure.toFloat()
                }
                // Averages round to the nearest whole number with ties going up: high values 120
                // and 121 average 120.5 and give 121.
                val hrp = (hprAvg / bloodPressureList.size).roundToInt()
                val lrp = (lprAvg / bloodPressureList.size).roundToInt()

                val lprList: List<BloodPressure> =
                    DaoManager.queryRangeOrderByValue(
                        BloodPressure::class.java,
                        BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.LowPressure,
                        BloodPressureDao.Properties.Type,
                        BloodPressureDao.Properties.UserId,
                        start,
                        end
                    )

                val maxLowerPreId = lprList[0].lowPressure
                val maxLowerPre12 =
                    lprList[lprList.size - 1].lowPressure
                val item = BloodPressureItem(
                    id = i,
                    hmax = maxHpre12,
                    hmin = maxHpreId,
                    lmax = maxLowerPre12,
                    lmin = maxLowerPreId,
                    hrp = hrp,
                    lrp = lrp,
                    time = start
                )
                // cache ends as the last day of the week that had data, and only that entry is
                // marked selected after the loop; a week with no data has no entry selected.
                cache = item
                beans.add(item)
                axisList.add(charTimeFormat.format(start * 1000L))
            }else{
                beans.add(BloodPressureItem(id = i, time = start))
                axisList.add(charTimeFormat.format(start * 1000L))
            }
        }
        cache?.isSelected = true
        // Entries and axis labels go to the view model together and reach the list through the
        // onEach subscription.
        viewModel.updateBpData(beans,axisList)
    }

    /**
     * Maps each ExceptionReason to a toast string; any value not listed falls back to the
     * unknown-error string.
     */
    fun showExceptionToast(
        exception: ExceptionReason
    ) {
        when (exception) {
            ExceptionReason.CONNECT_ERROR -> ToastUtil.showResourceAlt(R.string.connect_error)
            ExceptionReason.CONNECT_TIMEOUT -> ToastUtil.showResourceAlt(R.string.connect_timeout)
            ExceptionReason.BAD_NETWORK -> ToastUtil.showResourceAlt(R.string.bad_network)
            ExceptionReason.PARSE_ERROR -> ToastUtil.showResourceAlt(R.string.parse_error)
            ExceptionReason.UNKNOWN_ERROR -> ToastUtil.showResourceAlt(R.string.unknown_error)
            else -> ToastUtil.showResourceAlt(R.string.unknown_error)
        }
    }

    /**
     * Builds one mark from time's year, month and day, picks its color by sele, and stores the
     * mark and info under the same key, so a later call for the same day replaces both.
     */
    fun addSchemeDate(time: DateTime, sele: Boolean, info: BpTaskInfo) {
        val calendar: Calendar = createSchemeCalendar(
            time.year, time.monthOfYear, time.dayOfMonth, if (sele) 4284277935L else 4294599680L
        )
        taskInfoByDate[calendar.toString()] = info
        schemeDates[calendar.toString()] = calendar
    }

    /**
     * Sets sunday to the Sunday on or before now. Joda numbers Monday 1 to Sunday 7, so
     * withDayOfWeek(1) on a Sunday would go back six days; stepping to the next day first makes
     * Monday minus one land on now itself. For a Wednesday, that week's Monday minus one day gives
     * the Sunday three days earlier.
     */
    fun updateSunday() {
        // The week anchor is computed differently when now.dayOfWeek is 7 (Sunday).
        if (now.dayOfWeek == 7) {
            sunday = now.plusDays(1).withDayOfWeek(1).minusDays(1)
            now.plusDays(1).withDayOfWeek(7).minusDays(1)
        } else {
            sunday = now.withDayOfWeek(1).minusDays(1)
            now.withDayOfWeek(7).minusDays(1)
        }
    }

    /**
     * Runs for any request code: a Task extra named "task" updates the plan config in the view
     * model, and the month's plans reload when logged in, whether or not a task came back.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger3.tag("guowtest").log("requestcode $requestCode resultcode $resultCode")
        val task:Task? = data?.getParcelableExtra<Task>("task")
        if(task != null) viewModel.updateBpPlanConfig(task)

        if (UserHelper.isLogin()) {
            loadTasks()
        }

    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this)
        // The delegate's value is read at once so the field is set before the notify action, the
        // list subscription and the calendar listeners below use it.
        viewModel = viewModel<BpMangerActivity1, BpMangerViewModel, BpViewState>().value
        // The notify switch saves the whole current task again with only notify set to 1 or 0;
        // with no task in state nothing is sent.
        viewModel.updateBpPlanNotifyAcion { check ->
            withState(viewModel) {
                Logger3.tag("guowtest").log("action action")
                if (it.notifyItem.task == null) return@withState
                val notify = if (check) 1 else 0
                val request = BpTaskRequest()
                it.notifyItem.task?.let { task ->
                    request.sleep = task.sleep
                    request.wakeup = task.wakeup
                    request.notify = notify
                    request.monday = task.monday
                    request.tuesday = task.tuesday
                    request.wednesday = task.wednesday
                    request.thursday = task.thursday
                    request.friday = task.friday
                    request.saturday = task.saturday
                    request.sunday = task.sunday
                }
                ApiClient.getApi().saveBpTask(request).compose(ActivityTransformer(this@BpMangerActivity1, true))
                    .subscribe(BpTaskStatusObserver(notify != 0, this@BpMangerActivity1, it))
            }
        }

        with(viewBinding.topBar) {
            //默认显示Back及响应点击事件
            addLeftImageButton(
                R.drawable.nav_icon_back_nor,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener(
                ViewClickHandler(this@BpMangerActivity1, 6)
            )
            setTitle("血压管理")
        }
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topBar.titleView)
        viewBinding.stateLayout.apply {
                retryIds = intArrayOf(R.id.btn_retry)
                // Retry shows loading without the refresh flag, then reloads the month's plans
                // when logged in or goes straight back to content when not.
                onRefresh {
                    showLoading(refresh = false)
                    if (UserHelper.isLogin()) {
                        loadTasks()
                    }else{
                        showContent()
                    }
                }
        }
        viewBinding.recyclerView.layoutManager =
            StickyHeaderLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val recycler = viewBinding.recyclerView
        val controller = BpMangerController()
        controller.setDebugLoggingEnabled(false)
        recycler.setController(controller)
        // Kept in the field so the onEach block below can hand it each new state.
        this.controller = controller
        // With RedeliverOnStart, the latest state is delivered again on each start, so the
        // controller is rebuilt from bpPlan, bpData and notifyItem.
        viewModel.onEach(RedeliverOnStart) {
            Logger3.tag("guowtest").log("onEach $it")
            this.controller.setData(it.bpPlan,it.bpData,it.notifyItem)
        }
        // now must be set before updateSunday and before the calendar can fire onCalendarSelect.
        now = DateTime()
        viewBinding.tvMonth.text = now.toString(monthPattern)

        updateSunday()
        viewBinding.btnPrevious.setOnClickListener { viewBinding.calendarView.scrollToPre() }
        viewBinding.btnNext.setOnClickListener(ActionClickHandler(this, 7))

        // Today's year, month and day for the first scroll; month takes Joda's monthOfYear,
        // counted from 1, as createSchemeCalendar does.
        val calendar = Calendar().apply {
            year = DateTime().year
            month = DateTime().monthOfYear
            day = DateTime().dayOfMonth
        }

        // Listeners are registered before scrollToCalendar, so any select or month-change callback
        // that the scroll fires reaches this activity after now and sunday are set.
        with(viewBinding.calendarView) {
            setOnCalendarSelectListener(this@BpMangerActivity1)
            setOnMonthChangeListener(this@BpMangerActivity1)
            setOnWeekChangeListener(this@BpMangerActivity1)
            scrollToCalendar(calendar.year, calendar.month, calendar.day)
        }

        HealthViewModel2.getInstance().goalBpRequestLive.observe(this, BpDataObserver(this, 0))

        // First chart load for a user who is already logged in; later logins are handled by the
        // collector below.
        if (UserHelper.isLogin()) {
            loadWeekChart()
        }

        lifecycleScope.launchWhenCreated {
            // Runs on each login state emission. On true, it reloads the chart, the tasks and the
            // month range saved by onMonthChange. startSeconds and endSeconds stay 0 until
            // onMonthChange has run.
            UserHelper.loginState.drop(1).collectLatest { login ->
                Logger3.tag(UserHelper.TAG).log("bp manger state login $login")
                // A logout emission does nothing, so the screen keeps what it last showed.
                if(!login) return@collectLatest
                loadWeekChart()
                loadTasks()
                loadBpList(startSeconds,endSeconds)
            }
        }
    }

}
