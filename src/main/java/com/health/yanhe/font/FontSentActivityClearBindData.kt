/*
 * Clears the data of a bound device in three steps. The first step does nothing. The second resets
 * the dial manager to no selection, an empty dial and an empty list, clears the cache and posts
 * MessageEvent(28, 0). The third unbinds the activity's device serial in the database and clears
 * the user's bound device.
 */
package com.health.yanhe.font

import api.CacheManager
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.room.database.AppDatabase
import common.DialDataManager
import event.MessageEvent
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

private fun clearBindDataFirst() {
}

private fun clearBindDataSecond() {
    val manager = DialDataManager.instance
    manager.selectedIndex.postValue(-1)
    manager.currentDial.postValue(WatchDialBean())
    manager.dialList.postValue(ArrayList())

    CacheManager.instance.clear()
    EventBus.getDefault().post(MessageEvent(28, 0))
}

private suspend fun FontSentActivity.clearBindDataThird() {
    coroutineScope {
        coroutineScope {
            AppDatabase.devicesDao().unbind(deviceInfo!!.sn)
            AppDatabase.userDao().updateBindDevice("")
        }
    }
}
