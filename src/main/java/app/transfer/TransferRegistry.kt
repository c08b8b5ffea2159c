/*
 * Process-wide mutable list holding entries of any type.
 */
package app.transfer

object TransferRegistry {
    val entries = ArrayList<Any>()
}
