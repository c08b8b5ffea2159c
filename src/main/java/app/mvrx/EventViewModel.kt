/*
 * Mavericks view model base holding two separate event streams: a broadcast shared flow exposed
 * read-only as effectFlow, and a channel read as a flow.
 */
package app.mvrx

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

@Suppress("LeakingThis")
abstract class EventViewModel<State : MavericksState, Event : Any, out Effect : Any>(state: State) :
    MavericksViewModel<State>(state) {
    private val _eventFlow = MutableSharedFlow<Event>()
    val effectFlow = _eventFlow.asSharedFlow()

    /**
     * A default Channel is rendezvous, and receiveAsFlow hands each event to only one collector,
     * unlike the shared flow above.
     */
    private val eventChannel = Channel<Event>()
    private val eventFlow = eventChannel.receiveAsFlow()
}
