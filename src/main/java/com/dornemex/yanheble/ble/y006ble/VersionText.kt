package com.dornemex.yanheble.ble.y006ble

import app.zalranix.BytesUtils

/**
 * Version texts of the Y006 band. Its ROM version is an int whose low three bytes are major, minor
 * and patch (0x020100 is 2.1.0); the server names versions as text ("2.1.0").
 */
fun formatVersion(parts: IntArray): String = parts.joinToString(".")

fun romVersionText(romVersion: Int): String = formatVersion(BytesUtils.parseVersion(romVersion))

/** "2.1" gives 2, 1, 0; a part that is not a number counts 0. */
fun versionToBytes(version: String): ByteArray {
    val parts = version.trim().removePrefix("V").removePrefix("v").split('.')
    return ByteArray(3) { i -> (parts.getOrNull(i)?.toIntOrNull() ?: 0).toByte() }
}

fun latestVersionText(version: String): String =
    formatVersion(versionToBytes(version).map { it.toInt() and 0xFF }.toIntArray())

/**
 * The band's ROM version from its answer to the link's version request (0xAA, kept in
 * DeviceInfoStore as text, "Y006_V2.1.0"): 0x10 in the top byte, as the app's Y006 thresholds
 * (0x1000000A, 0x10000010) read it, then major, minor and patch; 0 when it has not answered.
 */
fun y006RomVersion(answer: String?): Int {
    val text = answer.orEmpty().substringAfterLast('_')
    if (text.isBlank()) return 0
    val parts = versionToBytes(text)
    return (0x10 shl 24) or ((parts[0].toInt() and 0xFF) shl 16) or ((parts[1].toInt() and 0xFF) shl 8) or (parts[2].toInt() and 0xFF)
}

/** A server version text ("2.1.0") as the app shows it. */
fun formatVersion(version: String): String = latestVersionText(version)
