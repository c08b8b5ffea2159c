package settings

/**
 * One reminder or timed setting of the watch (sedentary, drink, sleep, alarm, screen, wrist ...): whether it
 * is on, its window in minutes after midnight, its interval in minutes, a threshold, a time and the repeat days
 * (bit 0 Monday ... bit 6 Sunday, 128 once).
 */
class ReminderSettings {
    var enabled = false
    var startTime = 0
    var endTime = 0
    var interval = 0
    var threshold = 0
    /** A timed setting's time: the window's start. */
    var time: Int
        get() = startTime
        set(value) { startTime = value }
    var repeatDays = 0

    // The names the health reminders page sets and reads the same values under.
    var workMode: Int
        get() = interval
        set(value) { interval = value }
    var repeatMode: Int
        get() = repeatDays
        set(value) { repeatDays = value }
    var startHour: Int
        get() = startTime / 60
        set(value) { startTime = value * 60 + startTime % 60 }
    var startMinute: Int
        get() = startTime % 60
        set(value) { startTime = startTime / 60 * 60 + value }
    var endHour: Int
        get() = endTime / 60
        set(value) { endTime = value * 60 + endTime % 60 }
    var endMinute: Int
        get() = endTime % 60
        set(value) { endTime = endTime / 60 * 60 + value }
}
