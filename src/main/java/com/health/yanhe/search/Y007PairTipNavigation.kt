/*
 * A parameterless function object that opens the Y007 pairing tip route when invoked.
 */
package com.health.yanhe.search

import app.util.SportHelpers

internal object Y007PairTipNavigation : () -> Unit {
    override fun invoke() {
        SportHelpers.navigateToRoute("/search/y007pair_tip")
    }
}
