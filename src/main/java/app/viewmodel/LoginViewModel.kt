/*
 * Holds login form fields for data binding: the mobile number starts from the stored "last_mobile"
 * value and the area code starts empty.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.helper.AppNotifySetter

class LoginViewModel: ViewModel() {
    var mobile = ObservableField(AppNotifySetter.getString("last_mobile"))
    var areaCode = ObservableField("")
    init {
        MutableLiveData("+86")
    }
}
