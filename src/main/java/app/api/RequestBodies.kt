package app.api

import com.google.gson.Gson
import app.net.RequestMediaTypes
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds JSON request bodies from POJOs using Gson.
 */
class RequestBodies {
    companion object {
        @JvmField
        val gson = Gson()

        /**
         * Serializes any object with the shared Gson instance and sends it as
         * RequestMediaTypes.JSON.
         */
        fun <T> toJsonBody(request: T): RequestBody {
            val json = gson.toJson(request)
            return json.toRequestBody(RequestMediaTypes.JSON)
        }
    }
}
