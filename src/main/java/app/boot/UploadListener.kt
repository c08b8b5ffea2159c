package app.boot

/** Told where the log files are and how far their upload is (the log upload screen implements it). */
interface UploadListener {
    fun onLogPathChanged(log: String)

    fun onUploadProgress(currentSize: String?, totalSize: String?)
}
