package notify

import androidx.lifecycle.MutableLiveData

/** Tells the card-order screen and the Health tab that the saved card order changed. */
class HealthNotifier {
    val changed: MutableLiveData<Long>? = MutableLiveData()

    /** Posts the change from any thread. */
    fun notifyChanged() {
        changed?.postValue(System.currentTimeMillis())
    }

    object Holder {
        val instance = HealthNotifier()
    }
}
