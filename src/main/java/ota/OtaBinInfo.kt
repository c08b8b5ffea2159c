package ota

import java.io.File

/**
 * A firmware, font or dial package to send to the watch: the server's md5, the version bytes, whether the update is
 * forced (1), the package type, where to download it, the dial slot, the local file and the offset reached so far.
 */
data class OtaBinInfo(
    val md5Server: String,
    val version: ByteArray,
    val forceUpdate: Int,
    val type: Byte,
    val url: String?,
    val dialId: ByteArray = ByteArray(0),
    val file: File = File(""),
    val currentIndex: Int = 0
)
