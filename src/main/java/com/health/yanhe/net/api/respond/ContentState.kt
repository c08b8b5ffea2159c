/*
 * Plain integer type holder, defaulting to 0 when no value is given.
 */
package com.health.yanhe.net.api.respond

data class ContentState(val type: Int = 0)
