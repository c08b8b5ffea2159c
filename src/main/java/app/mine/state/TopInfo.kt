/*
 * Immutable pair of an sn string and a url string, both empty by default.
 */
package app.mine.state

data class TopInfo(val sn: String = "", val url: String = "")
