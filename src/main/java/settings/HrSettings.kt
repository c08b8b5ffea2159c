package settings

/** The watch's heart-rate alarm: the main limit and two ranges, the warning limits and automatic measuring. */
class HrSettings {
    var enabled = false
    var value = 0
    var rangeEnabled = false
    var upperLimit = 0
    var lowerLimit = 0
    var secondRangeEnabled = false
    var secondUpperLimit = 0
    var secondLowerLimit = 0
    var interval = 0
    var warnEnabled = false
    var warnUpper = 0
    var warnLower = 0
    var autoMeasure = false

    // The names the health reminders page sets and reads the same values under; its sleep window
    // is the app's own (the watch's frame holds no such field).
    var auto: Boolean
        get() = autoMeasure
        set(value) { autoMeasure = value }
    var monitorInterval: Int
        get() = interval
        set(value) { interval = value }
    var checkLimit: Boolean
        get() = rangeEnabled
        set(value) { rangeEnabled = value }
    var upLimit: Int
        get() = upperLimit
        set(value) { upperLimit = value }
    var startHour = 0
    var startMinute = 0
    var endHour = 0

    // The names the watch's report (0xEA 0xA0) sets the two ranges under: switch, end (upper), start (lower).
    var secondEnabled by this::rangeEnabled
    var secondEnd by this::upperLimit
    var secondStart by this::lowerLimit
    var thirdEnabled by this::secondRangeEnabled
    var thirdEnd by this::secondUpperLimit
    var thirdStart by this::secondLowerLimit
}
