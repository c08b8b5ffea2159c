/*
 * Immutable description of a share target: its type code, display name and icon resource id.
 */
package app.share

data class ShareApp(val type: Long, val name: String, val icon: Int)
