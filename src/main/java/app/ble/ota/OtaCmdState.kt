/*
 * Lists command-level OTA outcomes: start, timeout, finish and ready as singletons, plus a
 * response failure that carries a short state code.
 */
package app.ble.ota

sealed class OtaCmdState {

    object OtaCmdStart : OtaCmdState()

    object OtaCmdTimeout : OtaCmdState()

    object OtaCmdFinish : OtaCmdState()

    object OtaCmdReady : OtaCmdState()

    data class OtaCmdRespondFail(val state: Short) : OtaCmdState() {

        override fun toString(): String {
            return "OtaCmdRespondStateFail(state=$state)"
        }

    }

}
