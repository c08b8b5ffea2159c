/*
 * Holds a membership level and two flags, defaulting to zero and false.
 */
package vip

data class VipState(
    val level : Int = 0,
    val hasNormal : Boolean = false,
    val hasGold : Boolean = false
)
