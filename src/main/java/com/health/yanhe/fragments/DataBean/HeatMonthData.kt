package com.health.yanhe.fragments.DataBean

/** Calories of one month (or one day of it): the kcal of each kind, and the number of days with records. */
class HeatMonthData {
    var walk = 0
    var sport = 0
    var base = 0
    var totalHeat = 0
    var day = 0
    /** Start of the period, in seconds. */
    var dayTimestamp = 0
}
