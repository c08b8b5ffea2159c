package app.helper

import com.health.yanhe.App
import java.io.File

/** Where firmware packages are downloaded to and sent from. */
object OtaDirectories {
    @JvmField
    val otaDir = File(App.context.cacheDir, "BandManager/GartaroROMUpgrade")
}
