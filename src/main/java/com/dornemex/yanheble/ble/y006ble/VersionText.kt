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
