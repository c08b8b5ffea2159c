package app.health.main.login.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/** The two fields of the email registration screen, bound both ways to their edit texts. */
class EmailRegisterViewModel : ViewModel() {
    @JvmField
    val email = ObservableField("")

    @JvmField
    val verifyCode = ObservableField("")
}
