package com.tormeria.sdk.ble.ext

/**
 * Result callback of the watch layer's transfers and settings: a result code and its value. The OTA
 * layer reports through the same codes: 1 progress (percent), 2 success, -1 failure, 3 finished.
 */
abstract class BaseCallback<T> {
    open fun onResult(code: Int, value: T) = onCallback(code, value)

    open fun onCallback(code: Int, obj: Any?) {}

    fun onCallback(progress: T) = onResult(1, progress)

    fun success() = onCallback(2, 100)

    fun failure(message: String) = onCallback(-1, -1)

    fun finish() = onCallback(3, 0)
}
