/*
 * Mutable holder pairing an optional byte array with an integer length.
 */
package app.transfer

class ByteChunk {
    var data: ByteArray ?= null
    var length: Int = 0
}
