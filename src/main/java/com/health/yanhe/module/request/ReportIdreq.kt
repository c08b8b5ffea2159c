package com.health.yanhe.module.request

/** Answer of yhe/health/generate/report: the id of the report just made. */
data class ReportIdreq(val reportId: String = "")
