package com.health.yanhe.home2

import com.drake.net.request.UrlRequest

/**
 * A shared singleton, so every caller applies the same empty configuration.
 */
internal object PromotionListGetBlock : (UrlRequest) -> Unit {
    // Leaves the request with its default settings.
    override fun invoke(request: UrlRequest) {
    }
}
