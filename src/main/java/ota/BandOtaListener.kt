package ota

/**
 * The screen that runs a band OTA: the helper's dialogs hand the user's choices to it, and it keeps the helper that
 * shows the progress.
 */
interface BandOtaListener {
    fun setOtaHelper(helper: BandOtaHelper?)

    fun onUpdateStart()

    fun onCancelUpdate()

    fun onRetryUpdate()
}
