/*
 * Callable that calls a() on the a_2 instance it was built with whenever it is invoked.
 */
package com.health.yanhe.fragments.newui.controller

import ci.a_2

class SpotlightDismissAction(
    private val spotlight: a_2
) : () -> Unit {
    override fun invoke() {
        spotlight.a()
    }
}
