package app.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * The two fields of the set-password screen: the new password and its confirmation, both bound
 * two-way to their edit texts (read as fields by PasswordLoginBinding).
 */
class PasswordViewModel : ViewModel() {
    @JvmField
    var password = ObservableField("")
    @JvmField
    var confirmPassword = ObservableField("")
}
