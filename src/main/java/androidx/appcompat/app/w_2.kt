package androidx.appcompat.app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A screen's lifecycle scope under the name some callers use: `w_2.u(owner).b { ... }` runs the block once created. */
object w_2 {
    @JvmStatic
    fun u(owner: LifecycleOwner) = Launcher(owner)

    class Launcher(private val owner: LifecycleOwner) {
        fun b(block: suspend CoroutineScope.() -> Unit): Job = owner.lifecycleScope.launchWhenCreated(block)
    }
}
