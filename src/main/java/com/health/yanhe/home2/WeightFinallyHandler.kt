package com.health.yanhe.home2

import com.drake.net.scope.AndroidScope
import store.GlobalStore
import java.util.Date

// Finally block of the weight request: falls back to the current time on error
internal object WeightFinallyHandler : (AndroidScope, Throwable?) -> Unit {
    override fun invoke(androidScope: AndroidScope, e: Throwable?) {
        // With no error latestWeightTs is left as is; on error it becomes now, in seconds.
        if (e != null) {
            GlobalStore.Holder.instance.latestWeightTs.postValue(Date().time / 1000)
        }
    }
}
