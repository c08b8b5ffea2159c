package ble

import com.tormeria.sdk.ble.work.ota.SicheOtaMgr

/** The OTA layer's messages, posted on SicheOtaMgr's handler: START tells its callback the update began (code 0). */
object OtaMessage {
    @JvmField
    val START = Runnable { SicheOtaMgr.callback?.onCallback(0, 0) }
}
