package com.health.yanhe.fragments.newui.controller

import route.RouteUtils

/**
 * Lets the family bind route be passed wherever a () -> Unit is expected.
 */
object NavigateToFamilyBindAction : () -> Unit {
    override fun invoke() {
        RouteUtils.navigate("/family/bind")
    }
}
