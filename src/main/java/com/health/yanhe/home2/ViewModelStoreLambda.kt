/*
 * Calls the owner producer and returns its viewModelStore; the cast throws if the result is not a
 * ViewModelStoreOwner.
 */
package com.health.yanhe.home2

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(val ownerProducer: Function0<*>) : Function0<Any>, Lambda<Any>(0) {
    override fun invoke(): Any = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
