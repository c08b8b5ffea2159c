package app.dialog.task

import android.view.View
import core.PhaseListener
import kotlin.coroutines.resume

/** Cancel on the gold VIP dialog: the waiting task goes on with false (once). */
class GoldCancelCallback(private val continuation: PhaseListener<Boolean>) : View.OnClickListener {
    override fun onClick(v: View) {
        if (continuation.isActive) continuation.resume(false)
    }
}

/** Cancel on the health VIP dialog: the waiting task goes on with false (once). */
class BaseCancelCallback(private val continuation: PhaseListener<Boolean>) : View.OnClickListener {
    override fun onClick(v: View) {
        if (continuation.isActive) continuation.resume(false)
    }
}
