/*
 * Holds one required Int named stats; unlike most classes here, it has no default value.
 */
package event

data class PayStatusEvent(
    val stats:Int
)
