/*
 * The same shape: a single Int state, zero by default, and instances compare by that value.
 */
package event

data class BindPhoneSuccessEvent(
    val state:Int = 0
)
