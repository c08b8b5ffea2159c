/*
 * A parameterless function object that opens the Y001 search route when invoked.
 */
package com.health.yanhe.search

import app.util.SportHelpers

internal object Y001Navigation : () -> Unit {
    override fun invoke() {
        SportHelpers.navigateToRoute("/search/y001")
    }
}
