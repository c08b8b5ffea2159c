/*
 * Immutable holder of a single Int gender value, which has no default.
 */
package com.health.yanhe.module.request

data class UpdateSex(
    val gender: Int
)
