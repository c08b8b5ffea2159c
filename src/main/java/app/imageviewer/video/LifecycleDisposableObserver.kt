/*
 * Observer base that, when given a lifecycle, registers a LifecycleDisposable wrapping itself
 * there, and ignores error and completion signals.
 */
package app.imageviewer.video

import androidx.lifecycle.Lifecycle
import com.health.yanhe.feedback.preview.viewer.LifecycleDisposable
import qk.c_2

open class LifecycleDisposableObserver<T>(lifecycle: Lifecycle?) : c_2<T>() {
    init {
        lifecycle?.addObserver(LifecycleDisposable(lifecycle, this))
    }

    /**
     * Final with an empty body, so subclasses cannot react to errors.
     */
    final override fun onError(e: Throwable) {

    }

    final override fun onComplete() {

    }
}
