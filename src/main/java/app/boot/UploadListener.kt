package app.boot

/**
 * Told where the log files are and how far their upload is (the log upload screen implements it), and of a
 * watch's sn and device info file (the device state helper implements it). Each implementer takes what it needs.
 */
interface UploadListener {
    fun onLogPathChanged(log: String) {}

    fun onUploadProgress(currentSize: String?, totalSize: String?) {}

    fun onSnUpdate(sn: String) {}

    fun onDeviceInfoUpdate(fileAddress: String, sn: String) {}
}
