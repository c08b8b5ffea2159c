/*
 * Adapts an RxJava Observer for API calls: each value goes straight to onSuccess, while a failure
 * is only logged with the category that reasonOf picks. Subscription and completion are ignored,
 * so a subclass that needs the Disposable or a failure callback must override onSubscribe or
 * onError.
 */
package com.zhpan.idea.net.common

import android.util.Log
import com.google.gson.JsonParseException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * Receives one API answer: onSuccess with the answer, or onError with the failure, whose kind
 * ([ExceptionReason]) is written to the log.
 */
abstract class ResponseObserver<T> : Observer<T> {

    enum class ExceptionReason { PARSE_ERROR, BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT, UNKNOWN_ERROR }

    abstract fun onSuccess(t: T)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    /**
     * Logs only, so the caller hears nothing of the failure unless this method is overridden.
     */
    override fun onError(e: Throwable) {
        Log.e("ResponseObserver", "${reasonOf(e)}: $e")
    }

    override fun onComplete() {}

    companion object {
        /**
         * SocketTimeoutException extends InterruptedIOException, so timeouts map to
         * CONNECT_TIMEOUT. A Retrofit HttpException, meaning a non-2xx answer, counts as
         * BAD_NETWORK, and anything unlisted is UNKNOWN_ERROR.
         */
        @JvmStatic
        fun reasonOf(e: Throwable): ExceptionReason = when (e) {
            is HttpException -> ExceptionReason.BAD_NETWORK
            is ConnectException, is UnknownHostException -> ExceptionReason.CONNECT_ERROR
            is InterruptedIOException -> ExceptionReason.CONNECT_TIMEOUT
            is JsonParseException, is JSONException, is ParseException -> ExceptionReason.PARSE_ERROR
            else -> ExceptionReason.UNKNOWN_ERROR
        }
    }
}
