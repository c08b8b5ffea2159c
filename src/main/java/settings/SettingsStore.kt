package settings

import app.helper.AppNotifySetter

/** Saved settings read by CommonUtils: the blood-pressure standard (0 to 3) the user chose. */
object SettingsStore {
    const val KEY_BP_STANDARD = "bp_standard"

    @JvmStatic
    fun decodeBpDefaultInt(): Int = AppNotifySetter.getInt(KEY_BP_STANDARD)
}
