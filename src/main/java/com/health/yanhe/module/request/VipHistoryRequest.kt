/*
 * Paging parameters, where page defaults to zero and pagesize defaults to 10.
 */
package com.health.yanhe.module.request

data class VipHistoryRequest(
    val page: Int = 0,
    val pagesize: Int = 10
)
