package home.health

import com.health.yanhe.room.database.Y007Sleep

/** Y007 raw sleep records by start, the longer one last where two start together (SyncY007Sleep keeps it). */
class SleepStartComparator : Comparator<Y007Sleep> {
    override fun compare(o1: Y007Sleep, o2: Y007Sleep): Int =
        compareValuesBy(o1, o2, Y007Sleep::sleepStart, Y007Sleep::duration)
}

/** By dayTimestamp, oldest first. */
class SleepDayComparator : Comparator<Y007Sleep> {
    override fun compare(o1: Y007Sleep, o2: Y007Sleep): Int = o1.dayTimestamp.compareTo(o2.dayTimestamp)
}

/** By start, then by end: the order the night's pieces follow one another. */
class SleepOrderComparator : Comparator<Y007Sleep> {
    override fun compare(o1: Y007Sleep, o2: Y007Sleep): Int =
        compareValuesBy(o1, o2, Y007Sleep::sleepStart, Y007Sleep::sleepEnd)
}

/** By start time, then by kind (deep, light, awake). */
class SleepTimeComparator : Comparator<Y007Sleep> {
    override fun compare(o1: Y007Sleep, o2: Y007Sleep): Int =
        compareValuesBy(o1, o2, Y007Sleep::dayTimestamp, Y007Sleep::sleepType)
}
