package androidx.appcompat.app

import com.health.yanhe.App
import com.health.yanhe.doctornew.R

/** The app's language as its web pages take it. */
object AppHelper {
    /** The app's language tag (its "lang" string: "en", "zh", "tw" ...). */
    @JvmStatic
    fun languageTag(): String = App.context.getString(R.string.lang)

    /** The language as a query parameter of a help page address. */
    @JvmStatic
    fun languageParam(): String = "&lang=" + languageTag()

    /** Whether a file may be written to shared storage: always from Android 10 (media store), else with the storage permission. */
    @JvmStatic
    fun hasStoragePermission(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ||
        androidx.core.content.ContextCompat.checkSelfPermission(App.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        android.content.pm.PackageManager.PERMISSION_GRANTED
}
