/*
 * Keeps a counter in LiveData, and its nested factory builds the view model with a starting count
 * of zero.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class CounterViewModel(initialCount: Int): ViewModel() {
    var count = MutableLiveData(initialCount)
    class CounterViewModelFactory: ViewModelProvider.Factory {

        // Returns a CounterViewModel starting at 0 no matter which class is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CounterViewModel(0) as T
        }

        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
        ): T {
            // The extras overload delegates here, so both creation paths give the same model.
            return create(modelClass)
        }

    }
}
