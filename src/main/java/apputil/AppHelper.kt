package apputil

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale
import com.health.yanhe.App
import com.health.yanhe.doctornew.R

/** Platform checks and web addresses the mine tab asks for. */
object AppHelper {
    /** Android 13 asks for POST_NOTIFICATIONS at run time. */
    @JvmStatic
    val isAndroid13OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= 33

    /** The help and feedback web page, in the app's language. */
    @JvmStatic
    fun getWebUrl(): String =
        "https://help.example/#/helpAndFeedback?phoneModel=android&version=3&lang=" + App.context.getString(R.string.lang)

    /** The page about heart rate, in the app's language. */
    @JvmStatic
    fun getHeartMoreAboutUrl(): String =
        "https://help.example/#/heartRate?phoneModel=android&lang=" + App.context.getString(R.string.lang)

    /** The blood-pressure guide (the BP screen's guide button), in the app's language. */
    @JvmStatic
    fun getBpGuideUrl(): String =
        "https://help.example/#/bloodPressureGuide?phoneModel=android&lang=" + App.context.getString(R.string.lang)

    /** The page about blood pressure, in the app's language. */
    @JvmStatic
    fun getBpMoreAboutUrl(): String =
        "https://help.example/#/bloodPressure?phoneModel=android&lang=" + App.context.getString(R.string.lang)

    /** The weekday name of a time in milliseconds, shown before the date on the day views. */
    @JvmStatic
    fun formatDate(context: Context, millis: Long): String =
        SimpleDateFormat("EEEE", Locale.getDefault()).format(millis)
}
