/*
 * Pairs a Long userId with an Int enableNotify; both must be given because neither has a default.
 */
package event

data class RefreshFollowConfig(val userId:Long, val enableNotify:Int)
