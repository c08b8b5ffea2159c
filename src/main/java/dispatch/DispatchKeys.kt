package dispatch

import app.callbacks2.ShortToastRunnable
import com.health.yanhe.doctornew.R

/** Tasks the screens post to the main thread by name. */
object DispatchKeys {
    /** Tells the user that a blood-pressure goal's systolic value lies below its diastolic one. */
    @JvmField
    val INVALID_RANGE: Runnable = ShortToastRunnable(R.string.goal_bp_invalid)
}
