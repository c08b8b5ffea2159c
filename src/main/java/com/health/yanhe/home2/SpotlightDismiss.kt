/*
 * Wraps a SpotlightAction as a no-argument function whose invocation dismisses it.
 */
package com.health.yanhe.home2

import spotlight.SpotlightAction

internal class SpotlightDismiss(private val spotlight: SpotlightAction) : () -> Unit {
    override fun invoke() {
        spotlight.dismiss()
    }
}
