package com.health.yanhe.net.api.respond

/** The weather service's answer: the place, the current reading and the coming days (wt: weather code, temperatures in °C). */
data class WeatherRespond(val data: Data) {
    data class Data(val geo: Geo, val current: Current, val daily: List<Daily> = emptyList())

    data class Geo(val name: String? = null)

    data class Current(val wt: Int, val ct: Double, val maxt: Double, val mint: Double)

    data class Daily(val wt: Int, val maxt: Double, val mint: Double)
}
