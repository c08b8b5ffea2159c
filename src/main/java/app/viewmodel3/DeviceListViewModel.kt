/*
 * ViewModel that exposes a LiveData list of weight records. It holds no value until one is set.
 */
package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import record.WeightRecord

class DeviceListViewModel : ViewModel() {
    var deviceList = MutableLiveData<MutableList<WeightRecord>>()
}
