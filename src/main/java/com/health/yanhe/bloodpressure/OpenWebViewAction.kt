package com.health.yanhe.bloodpressure


/**
 * Opens the web view route with the title flag set to true and the page about blood pressure.
 */
internal class OpenWebViewAction(private val frag: BpYearFrag2) : () -> Unit {
    override fun invoke() {
        openBpMoreAbout(frag.activity)
    }
}
