package vo

/** One hour of weather as the watch takes it: conditions, temperature, humidity (%) and wind direction (degrees). */
class HourlyVo {
    var weatherId: Int = 0
    var temp: Int = 0
    var humidity: Int = 0
    var windDirection: Int = 0
}
