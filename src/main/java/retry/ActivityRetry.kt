package retry

import androidx.fragment.app.FragmentActivity
import io.reactivex.ObservableTransformer
import java.io.IOException

/** A request of a screen tries again when the network fails (an IOException), up to [RETRIES] times. */
object ActivityRetry {
    const val RETRIES = 2L

    @JvmStatic
    fun <T> forActivity(activity: FragmentActivity?): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> upstream.retry(RETRIES) { it is IOException } }
}
