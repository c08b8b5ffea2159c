package com.dornemex.yanheble.ble.ext

/**
 * Thrown when a helper is used before the app context it needs has been set.
 */
class InitException : RuntimeException("init first: the app context is not set yet")
