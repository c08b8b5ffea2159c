package com.health.yanhe.module.response

/** The server's common options (yhe/common/options). */
typealias ConfigOptions = ServiceConfigBean
