/*
 * Overall OTA state: idle, done, or failed for a command code with an OtaCmdState reason.
 */
package app.ble.ota

sealed class OtaState {

    object OtaStateIdle : OtaState()

    object OtaStateDone : OtaState()

    data class OtaStateFail(val cmd: Short, val reason: OtaCmdState) : OtaState() {

        override fun toString(): String {
            return "OtaFail(cmd=$cmd, reason=$reason)"
        }

    }

}
