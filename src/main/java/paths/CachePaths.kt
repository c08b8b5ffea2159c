package paths

import android.content.Context
import java.io.File

/** The app's cache folder, ending in a separator, so that a file name can follow it. */
fun getCacheDirPath(context: Context): String = context.cacheDir.absolutePath + File.separator
