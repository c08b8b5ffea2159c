/*
 * Navigates to the "/report/ask_start" route each time it is invoked.
 */
package com.health.yanhe.report

import router.RouteNavigator

object AskStartRouteAction : Function0<Unit?> {
    override fun invoke() {
        RouteNavigator.navigate("/report/ask_start")
    }
}
