/*
 * Immutable Mavericks state with two integers, state and progress, both defaulting to zero.
 */
package app.dial.callbacks

import com.airbnb.mvrx.MavericksState

data class DialState(
    val state: Int = 0,
    val progress: Int = 0
) : MavericksState {
    override fun toString(): String {
        return "Y006DialState(state=$state, progress=$progress)"
    }
}
