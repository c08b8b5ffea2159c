/*
 * Data holder carrying one integer state, defaulting to zero.
 */
package home

data class RefreshHomePosition(val state: Int = 0)
