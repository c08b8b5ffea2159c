package com.health.yanhe.bloodoxygen

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.room.database.AppDatabase
import kotlinx.coroutines.launch

object BoHelper {
    /**
     * Tells change, on the owner's main scope, whether the user's watches measure blood oxygen,
     * again on every change of the device table. Without a watch it counts as supported.
     */
    fun startBoSupportObserver(owner: LifecycleOwner, change: (supportBo: Boolean) -> Unit) {
        owner.lifecycleScope.launch {
            AppDatabase.devicesDao().flowAllDevice().collect {
                change(it.isEmpty() || it.any { e -> e.supportBo })
            }
        }
    }
}
