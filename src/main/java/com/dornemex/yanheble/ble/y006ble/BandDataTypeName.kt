package com.dornemex.yanheble.ble.y006ble

/** The name of a band request type (app.zalranix.BandDataTypes), for the logs. */
val Pair<Short, String>.name: String get() = second

fun bandName(type: Pair<Short, String>): String = type.name
