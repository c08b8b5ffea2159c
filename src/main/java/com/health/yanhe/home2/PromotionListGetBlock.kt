package com.health.yanhe.home2

/**
 * A shared singleton, so every caller applies the same empty configuration.
 */
internal object PromotionListGetBlock : (y5.d_2) -> Unit {
    // Leaves the request with its default settings.
    override fun invoke(request: y5.d_2) {
    }
}
