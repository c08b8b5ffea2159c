package com.health.yanhe.family.request

/** One page (from 1) of the warnings of the followed user userId. */
data class WarnListRequest(var currentPage: Int, var pageSize: Int = 10, var userId: Long)

/** One page (from 1) of the warnings of every followed user. */
data class WarnListRequestAll(var currentPage: Int, var pageSize: Int = 10)
