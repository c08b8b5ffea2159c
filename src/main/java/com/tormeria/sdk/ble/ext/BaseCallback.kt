package com.tormeria.sdk.ble.ext

/**
 * Result callback of the watch layer's transfers and settings: a result code and its value.
 */
abstract class BaseCallback<T> {
    abstract fun onResult(code: Int, value: T)
}
