package vo

/** One day of weather as the watch takes it: conditions, pressure (hPa), UV index, temperatures and its hours. */
class DailyVo {
    var weatherId: Int = 0
    var pressure: Int = 0
    var uv: String = "0"
    var maxTemp: Int = 0
    var minTemp: Int = 0
    var hourlyList: MutableList<HourlyVo> = mutableListOf()
}
