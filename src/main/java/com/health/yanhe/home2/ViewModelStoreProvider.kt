/*
 * Resolves a ViewModelStore lazily: each call asks the owner producer anew and returns that
 * owner's store.
 */
package com.health.yanhe.home2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider constructor(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
