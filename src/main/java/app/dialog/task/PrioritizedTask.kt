/*
 * Tags a ManagedTask with a priority; comparing 5 with 2 gives 2 - 5 = -3, so 5 sorts first.
 */
package app.dialog.task

class PrioritizedTask(
    val task: ManagedTask,
    val priority: Int,
    val tag: String
) : Comparable<PrioritizedTask> {
    
    // Higher priority sorts first
    override fun compareTo(other: PrioritizedTask): Int {
        return other.priority - this.priority
    }
}
