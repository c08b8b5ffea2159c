/*
 * Display model for one alarm row on the alarm home list.
 */
package alarm

import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings

data class AlarmViewHomeBean(
    val index: Int = -1,
    val switch: Boolean = false,
    val repeat: Int = 128,
    val time: Int = -1,
    val laterSwitch: Boolean = true,
    val isAvailable: Boolean = true,
    val tipStr: String = "",
    val settings: AlarmSettings? = null
) {
    fun getSettingsSummary(): String {
        // Joins the d() and b() results; with no settings, null.toString() yields the text "null".
        return  (if (settings !=null) "" + settings.d() +settings.b()  else null).toString()
    }
}
