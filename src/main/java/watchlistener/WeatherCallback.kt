package watchlistener

/** Requests and changes the watch reports to the app. */
interface WeatherCallback {
    fun onTypeChanged(type: Int)

    fun onRequestEndCall()

    fun onRequestFetchWeather()

    fun onRequestFindPhone()

    fun onStopFindPhone()

    fun onRequestMusicControl()

    fun onRequestTakePhoto()

    fun onLanguageChanged(lname: String)

    fun onQualityIndexChanged(qualityIndex: Int)

    fun onIpChanged(ip: String)
}
