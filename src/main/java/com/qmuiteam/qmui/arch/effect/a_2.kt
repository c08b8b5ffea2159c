package com.qmuiteam.qmui.arch.effect

/** The base the Y006 band's data handlers (ble.callback) extend; nothing is called on it. */
open class a_2
