/*
 * Holds one Int type, which is zero when the class is constructed without arguments.
 */
package event

data class RefreshMineFamily(val type:Int = 0)
