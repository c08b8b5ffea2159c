package com.health.yanhe.module.request

/**
 * Feedback text with its pictures.
 */
class SeltaLixListRequest {
    var content: String? = null
    var images: List<String> = emptyList()
}
