package store

import androidx.lifecycle.ViewModelStore

/** The view-model store the weight screens share, so their lists outlive each single screen. */
object WeightStoreHolder {
    val store = ViewModelStore()
}
