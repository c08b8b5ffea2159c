/*
 * Plain holder for a single sign string parsed from a response.
 */
package com.health.yanhe.module.response

data class ThirdUrlSignRespond(
    val sign: String
)
