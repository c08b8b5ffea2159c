package app.ble.task

/** A Y006 band's sleep summary (its answer to the sleep history request): the night's start and end (seconds) and its grade. */
class SleepDataInfo {
    var index = 0
    var sleepStartTime = 0L
    var sleepEndTime = 0L
    var sleepGrade = 0

    override fun toString() = "SleepDataInfo(index=$index, start=$sleepStartTime, end=$sleepEndTime, grade=$sleepGrade)"
}
