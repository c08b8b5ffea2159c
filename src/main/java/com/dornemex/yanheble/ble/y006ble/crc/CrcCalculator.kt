package com.dornemex.yanheble.ble.y006ble.crc

/** The reflected CRC-32 table (polynomial 0xEDB88320) the package checksums are computed with. */
object CrcCalculator {
    @JvmField
    val table: IntArray = buildTable()

    private fun buildTable(): IntArray {
        val table = IntArray(256)
        for (n in 0 until 256) {
            var c = n
            for (k in 0 until 8) {
                c = if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1
            }
            table[n] = c
        }
        return table
    }
}
