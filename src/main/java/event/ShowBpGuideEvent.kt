/*
 * Holds an Int state declared var, so it can change after construction, and hashCode follows the
 * change.
 */
package event

data class ShowBpGuideEvent(
    var state:Int = 0
)
