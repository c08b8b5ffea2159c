package com.dornemex.yanheble.ble.y006ble

/** The name of a band request type (app.zalranix.BandDataTypes), for the logs. */
val Pair<Short, String>.name: String get() = second

fun bandName(type: Pair<Short, String>): String = type.name

fun Pair<Short, String>.pairName(): String = name

/** "BIG_STEP(0x41)", for the logs. */
fun describeCommand(type: Pair<Short, String>): String = "${type.name}(0x${Integer.toHexString(type.first.toInt() and 0xFF)})"
