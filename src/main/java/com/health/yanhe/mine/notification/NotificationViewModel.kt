/*
 * Keeps a notification list in Mavericks state and changes it only through setState reducers, each
 * building a new state copy; methods uncheck all items, set the all-switch flag, swap one item by
 * id or replace the whole list.
 */
package com.health.yanhe.mine.notification

import com.airbnb.mvrx.MavericksViewModel
import notifications.NotificationItem
import model.NotificationState

abstract class NotificationViewModel(initialState: NotificationState) :
    MavericksViewModel<NotificationState>(initialState) {


    /**
     * 关闭整个列表的开关
     */
    fun closeAllList() {
        // Only the items' flags change; isAllChecked stays as it was.
        setState {
            copy(
                items = items.map { item ->
                    item.copy(isChecked = false)
                }
            )
        }
    }

    fun updateAllSwitch(isCheck:Boolean){
        setState {
            copy(
                isAllChecked = isCheck
            )
        }
    }

    fun updateItem(item: NotificationItem) {
        setState {
            copy(
                items = items.map {
                    // Every item sharing the id is replaced; with no match the list stays the
                    // same.
                    if (it.id == item.id) {
                        item
                    } else {
                        it
                    }
                }
            )
        }
    }

    fun updateList(list: List<NotificationItem>) {
        setState {
            copy(items = list)
        }
    }

}
