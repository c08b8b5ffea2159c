package app.alarm.ui

/** A schedule row's tap: hands the row's schedule to the list's listener. */
class ScheduleItemClickAction(private val adapter: ScheduleAdapter, private val position: Int) : () -> Unit {
    override fun invoke() {
        adapter.itemListener?.onItemClick(adapter.schedules[position])
    }
}
