/*
 * A single Boolean state that is false when omitted.
 */
package event

data class VipCodeSuccessEvent(
    val state:Boolean = false
)
