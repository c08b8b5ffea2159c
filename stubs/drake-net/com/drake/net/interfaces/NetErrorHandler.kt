// Stand-in for the drake Net library: where a failed request in a net scope is reported.
package com.drake.net.interfaces

import com.drake.net.utils.TipUtils

interface NetErrorHandler {
    fun onError(e: Throwable) {
        TipUtils.toast(e.message)
    }

    companion object {
        val DEFAULT = object : NetErrorHandler {}
    }
}
