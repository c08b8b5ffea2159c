package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Watches a fragment's view lifecycle owner as it comes and goes: the scope is cancelled when a
 * view lifecycle reaches [event].
 */
class ScopeLifeObserver(
    private val event: Lifecycle.Event,
    private val scope: CoroutineScope
) : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(LifecycleEventObserver { _, e ->
            if (e == event) scope.cancel()
        })
    }
}
