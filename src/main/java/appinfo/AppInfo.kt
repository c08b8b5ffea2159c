package appinfo

/** The app's version name, read once from the package manager and kept for the web pages' user agent. */
object AppInfo {
    @JvmField
    var versionName: String? = null
}
