/*
 * Singleton callable that runs HomeActions.prepare() and then passes a new HomeEvent to c_2.b().f.
 */
package com.health.yanhe.fragments.newui.controller

import event.HomeEvent
import ho.c_2
import util.HomeActions

object PostBuildEventAction : () -> Unit {
    override fun invoke() {
        HomeActions.prepare()
        c_2.b().f(HomeEvent())
    }
}
