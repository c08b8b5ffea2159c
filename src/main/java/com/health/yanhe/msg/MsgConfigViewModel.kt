/*
 * Keeps the message settings screen's state by sending every change through setState as a copy of
 * MsgConfigState, so no field is changed in place. Most setters replace one field. updateDevices
 * reduces the bound devices to three flags. updateUrls, updateSingleUrl and
 * updateOtherSettingsText rebuild itemList by matching items on their VideoContent type, keeping
 * order, show flags and actions as they were.
 */
package com.health.yanhe.msg

import app.util3.CommonUtils
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.room.database.YheDeviceInfo

class MsgConfigViewModel(initialState: MsgConfigState) :
    MavericksViewModel<MsgConfigState>(initialState) {

    fun updateExpand(expand: Boolean) = setState {
        copy(expand = expand)
    }

    /**
     * Sets all three flags together. In updateDevices each device counts toward exactly one flag,
     * with special models checked first, yet a mixed list can set several: one special model plus
     * one Y006 gives true, true, false, and an empty list gives all false.
     */
    fun updateHasDevice(hasY007: Boolean, hasY006: Boolean, hasY001: Boolean) = setState {
        copy(
            hasY007 = hasY007,
            hasY006 = hasY006,
            hasY001 = hasY001
        )
    }

    /** Which kinds of watch are bound: the Y007 family, the Y006, any other (Y001). */
    fun updateDevices(devices: List<YheDeviceInfo>) = updateHasDevice(
        devices.any { CommonUtils.isSpecialModel(it.sn) },
        devices.any { !CommonUtils.isSpecialModel(it.sn) && CommonUtils.isY006Model(it.sn) },
        devices.any { !CommonUtils.isSpecialModel(it.sn) && !CommonUtils.isY006Model(it.sn) }
    )

    fun updateNotifyEnabled(notifyEnabled: Boolean) = setState {
        copy(notifyEnabled = notifyEnabled)
    }

    /** The guide video's path for this phone and language. */
    fun updateVideoUrl(videoUrl: String) = setState {
        copy(videoUrl = videoUrl)
    }

    fun updateMsgConfigTip(showMsgConfig: Boolean) = setState {
        copy(showMsgConfig = showMsgConfig)
    }

    fun updateSelect(select: Int) = setState {
        copy(select = select)
    }

    fun updateAppSwitchState(appSwitchState: Int) = setState {
        copy(appSwitchState = appSwitchState)
    }

    /**
     * Marks every item urlReady, even one given an empty string. The memoery item reuses
     * blankPassUrl; at most one of those two items is shown, blankPass on Xiaomi and memoery on
     * Samsung.
     */
    fun updateUrls(
        autoStartUrl: String,
        backGroundUrl: String,
        blankPassUrl: String,
        taskLockUrl: String,
    ) = setState {
        copy(
            itemList = this.itemList.map { item ->
                item.copy(
                    url = when (item.type) {
                        // This when must cover every VideoContent value, so adding a type means
                        // adding a branch here and in updateOtherSettingsText.
                        VideoContent.autoRestart -> autoStartUrl
                        VideoContent.backgournd -> backGroundUrl
                        VideoContent.blankPass -> blankPassUrl
                        VideoContent.memoery -> blankPassUrl
                        VideoContent.taskLock -> taskLockUrl
                    },
                    urlReady = true
                )
            }
        )
    }

    /**
     * Only the item whose type equals type changes, and the rest keep their url and urlReady.
     * Setting blankPass here leaves memoery untouched, unlike updateUrls.
     */
    fun updateSingleUrl(type: VideoContent, url: String) = setState {
        copy(
            itemList = this.itemList.map { item ->
                item.copy(
                    url = if (item.type == type) url else item.url,
                    urlReady = if (item.type == type) true else item.urlReady
                )
            }
        )
    }

    /**
     * A null argument overwrites that title with null instead of keeping the old one, and
     * blankPass also titles the memoery item.
     */
    fun updateOtherSettingsText(
        autoStart: String?, backGround: String?,
        blankPass: String, taskLock: String?
    ) =
        setState {
            copy(
                itemList = this.itemList.map { item ->
                    item.copy(
                        title = when (item.type) {
                            VideoContent.autoRestart -> autoStart
                            VideoContent.backgournd -> backGround
                            VideoContent.blankPass -> blankPass
                            VideoContent.memoery -> blankPass
                            VideoContent.taskLock -> taskLock
                        }
                    )
                }
            )
        }

}
