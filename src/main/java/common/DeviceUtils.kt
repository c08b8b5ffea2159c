package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.yanhe.user.UserHelper

/** Values kept for the signed-in user's device and profile. */
object DeviceUtils {
    object Store {
        /** The weight unit of the user's unit system: 0 kg, 1 lb. */
        val weightUnit: LiveData<Int>
            get() = MutableLiveData(UserHelper.unit)
    }
}
