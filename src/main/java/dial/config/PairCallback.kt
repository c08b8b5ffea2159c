/*
 * Declares one callback, onPairReady, which receives sn and address strings.
 */
package dial.config

interface PairCallback {
    fun onPairReady(sn: String, address: String)
}
