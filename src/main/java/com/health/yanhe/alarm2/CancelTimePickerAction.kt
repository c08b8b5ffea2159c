/*
 * Empty callback given to the time picker as its cancel action.
 */
package com.health.yanhe.alarm2

internal object CancelTimePickerAction : (() -> Unit) {
    override operator fun invoke() {
    }
}
