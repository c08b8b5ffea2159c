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
    var time = 0
    var repeatDays = 0
}
