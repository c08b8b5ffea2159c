package com.health.yanhe.net.converter

import com.drake.net.interfaces.NetConverter
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response

/** The weather service's converter: its body, which carries no envelope, read as the requested type. */
class YheWeatherSerializationConverter : NetConverter {
    override fun <R> onConvert(succeed: Type, response: Response): R? =
        Gson().fromJson<R>(response.body?.string().orEmpty(), succeed)
}
