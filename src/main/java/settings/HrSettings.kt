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
}
