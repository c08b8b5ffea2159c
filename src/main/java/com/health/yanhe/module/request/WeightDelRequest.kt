/*
 * Carries one required Long id that has no default value.
 */
package com.health.yanhe.module.request

data class WeightDelRequest(
    val id: Long
)
