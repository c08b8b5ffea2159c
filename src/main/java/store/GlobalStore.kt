package store

import androidx.lifecycle.MutableLiveData

/** Values the screens share for the life of the process. */
class GlobalStore private constructor() {
    /** Time of the user's latest weight record, in epoch seconds. */
    val latestWeightTs = MutableLiveData<Long>()

    object Holder {
        @JvmField
        val instance = GlobalStore()
    }
}
