/*
 * Holds one Int state that is zero by default; this class sits in the export package, not in
 * event.
 */
package export

data class ExportFinish(
    val state:Int = 0
)
