/*
 * When invoked, navigates to the "/search/y007" route through SportHelpers.
 */
package com.health.yanhe.search

import app.util.SportHelpers

object YheBindDeviceTipNavigateAction : () -> Unit {
    override fun invoke() {
        SportHelpers.navigateToRoute("/search/y007")
    }
}
