/*
 * Disposes an RxJava subscription when its lifecycle reaches ON_DESTROY, then unregisters itself.
 * The caller must add it as an observer of that same lifecycle for this to happen.
 */
package com.health.yanhe.feedback.preview.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

class LifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val disposable: Disposable
) : LifecycleEventObserver  {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose()
            lifecycle.removeObserver(this)
        }
    }
}
