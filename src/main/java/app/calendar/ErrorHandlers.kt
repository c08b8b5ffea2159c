/*
 * Turns failures into localized user messages. Two ErrorHandler subclasses share one ordered chain
 * that maps exception types to string resources. Both log each error to ExceptionLogger and the
 * "NetLog" tag before showing a toast. They differ in the fallback for unmatched throwables and in
 * delivery. ToastErrorObserver uses a generic resource and toasts directly, while
 * MessageErrorObserver uses the exception's own message, turns null into an empty string and posts
 * the toast through MainThreadHelper. Shared instances are exposed as fields for callers to pass
 * as handlers.
 */
package app.calendar

import app.core.AppContextProvider
import logging.Logger3
import app.net.ErrorHandler
import app.report.ExceptionLogger
import app.thread.MainThreadHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import com.drake.net.utils.TipUtils
import com.health.yanhe.doctornew.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorHandlers {

    /**
     * Created once with the object and reused by every caller, so neither observer may keep
     * per-request state.
     */
    val toastErrorHandler = ToastErrorObserver()
    val messageErrorHandler = MessageErrorObserver()


    /**
     * Maps a failure to localized text, logs it, then shows it with TipUtils.toast on the main
     * thread.
     */
    class ToastErrorObserver : ErrorHandler() {
        override fun onError(e: Throwable) {
            // The when takes the first matching branch, so the broad NetException check stays near
            // the end. Moving it up would claim those listed library types that extend it before
            // their own branches run.
            val msg: String? = when{
                e is UnknownHostException || e is NetUnknownHostException ->{
                    AppContextProvider.getContext().getString(R.string.net_connect_error);
                }
                e is URLParseException ->{
                    AppContextProvider.getContext().getString(R.string.net_url_error);
                }
                e is ConnectException || e is NetConnectException ->{
                    AppContextProvider.getContext().getString(R.string.net_connect_error);
                }
                e is SocketTimeoutException || e is NetSocketTimeoutException ->{
                    AppContextProvider.getContext().getString(R.string.net_connect_timeout_error);
                }
                e is DownloadFileException ->{
                    AppContextProvider.getContext().getString(R.string.net_download_error);
                }
                e is ConvertException ->{
                    AppContextProvider.getContext().getString(R.string.net_parse_error);
                }
                e is RequestParamsException ->{
                    AppContextProvider.getContext().getString(R.string.net_request_error);
                }
                e is ServerResponseException ->{
                    AppContextProvider.getContext().getString(R.string.net_server_error);
                }
                // Any NullPointerException gets this message, including ones raised outside
                // networking.
                e is NullPointerException ->{
                    AppContextProvider.getContext().getString(R.string.net_null_error);
                }
                e is NoCacheException ->{
                    AppContextProvider.getContext().getString(R.string.net_no_cache_error);
                }
                e is ResponseException ->{
                    // Shows the exception's own text instead of a resource, and that text can be
                    // null, which is why msg is String?.
                    e.message
                }
                e is HttpFailureException ->{
                    AppContextProvider.getContext().getString(R.string.request_failure)
                }
                e is NetException ->  {
                    AppContextProvider.getContext().getString(R.string.net_error)
                }
                else->{
                    AppContextProvider.getContext().getString(R.string.net_other_error);
                }
            }
            ExceptionLogger.log(e);
            Logger3.tag("NetLog").log("error $e")
            // msg can be null here when it came from the ResponseException branch.
            TipUtils.toast(msg);
        }

    }
    /**
     * Same mapping and logging as ToastErrorObserver, with a different fallback and delivery.
     */
    class MessageErrorObserver : ErrorHandler() {
        override fun onError(e: Throwable) {
            val msg: String? = when{
                e is UnknownHostException || e is NetUnknownHostException ->{
                    AppContextProvider.getContext().getString(R.string.net_connect_error);
                }
                e is URLParseException ->{
                    AppContextProvider.getContext().getString(R.string.net_url_error);
                }
                e is ConnectException || e is NetConnectException ->{
                    AppContextProvider.getContext().getString(R.string.net_connect_error);
                }
                e is SocketTimeoutException || e is NetSocketTimeoutException ->{
                    AppContextProvider.getContext().getString(R.string.net_connect_timeout_error);
                }
                e is DownloadFileException ->{
                    AppContextProvider.getContext().getString(R.string.net_download_error);
                }
                e is ConvertException ->{
                    AppContextProvider.getContext().getString(R.string.net_parse_error);
                }
                e is RequestParamsException ->{
                    AppContextProvider.getContext().getString(R.string.net_request_error);
                }
                e is ServerResponseException ->{
                    AppContextProvider.getContext().getString(R.string.net_server_error);
                }
                e is NullPointerException ->{
                    AppContextProvider.getContext().getString(R.string.net_null_error);
                }
                e is NoCacheException ->{
                    AppContextProvider.getContext().getString(R.string.net_no_cache_error);
                }
                e is ResponseException ->{
                    e.message
                }
                e is HttpFailureException ->{
                    AppContextProvider.getContext().getString(R.string.request_failure)
                }
                e is NetException ->  {
                    AppContextProvider.getContext().getString(R.string.net_error)
                }
                else->{
                    // Unmatched throwables show their own message, which may be null, instead of
                    // the generic net_other_error text.
                    e.message
                }
            }
            ExceptionLogger.log(e);
            Logger3.tag("NetLog").log("error $e")
            // Null becomes an empty string, so TipUtils.toast never receives null here.
            val message = msg ?: ""
            // The toast goes through MainThreadHelper.post instead of being called directly.
            MainThreadHelper.post { TipUtils.toast(message) }
        }

    }
}
