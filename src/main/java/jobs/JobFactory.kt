package jobs

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The parent job of a long-lived helper scope: one failing child does not cancel the others. */
object JobFactory {
    fun create(): Job = SupervisorJob()
}
