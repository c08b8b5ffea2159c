package app.alarm.ui

/**
 * INTERIM, until app.calendar.ClickDispatcher compiles: stands in for the first commit's
 * ScheduleDeleteAction.java, which reads ScheduleCalendarFragment (kept out with the dispatcher)
 * and which ScheduleAdapter names. Nothing reaches it before then: only ScheduleCalendarFragment
 * makes a ScheduleAdapter. Delete this file when ScheduleDeleteAction.java and
 * DeleteResponseObserver.java come in.
 */
class ScheduleDeleteAction(private val adapter: ScheduleAdapter, private val position: Int) : () -> Unit {
    override fun invoke() {
    }
}
