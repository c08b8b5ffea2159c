/*
 * Declares abstract hooks for a start notice and for an integer result.
 */
package app.ble.callback

abstract class BleIntCallback : d5.a_2(1) {

    abstract fun onResult(value: Int)

    abstract fun onStart()
}
