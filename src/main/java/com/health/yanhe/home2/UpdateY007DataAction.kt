/*
 * Passes the stored device sn for the current MAC to the action, or an empty string when no device
 * row matches.
 */
package com.health.yanhe.home2

import com.health.yanhe.base2.device.WeikeHelper
import com.health.yanhe.room.database.AppDatabase
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateY007DataAction(action: suspend (String) -> Unit) {
    val dao = AppDatabase.devicesDao()
    val mac = WeikeHelper.currentMac
    val id = dao.getDevice(mac)?.sn ?: ""
    action.invoke(id)
}
