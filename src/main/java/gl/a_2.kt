package gl

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The IO scheduler under the name some callers use (`gl.a_2.c`). */
object a_2 {
    @JvmField
    val c: Scheduler = Schedulers.io()
}
