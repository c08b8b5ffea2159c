/*
 * Holds the Mavericks state for a message settings screen: which watch kinds are bound,
 * notification access, tab selection, the guide video URL and five guide items. Each item pairs a
 * VideoContent type with a title chosen from string resources by phone brand, an optional show
 * flag and an action that opens a settings page.
 */
package com.health.yanhe.msg

import app.util2.AppUtils
import com.airbnb.mvrx.MavericksState
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import okhttp3.internal.immutableListOf
import video.VideoData

/**
 * The itemList default is evaluated only when the constructor gets no itemList, so
 * AppUtils.getPhoneBand() and App.instance must be usable whenever an initial state is built; copy
 * passes the existing list on unchanged.
 */
data class MsgConfigState(
    val showMsgConfig: Boolean = false,
    val select: Int = 0,
    val tab: List<Int> = listOf(0, 1, 2),

    val appSwitchState: Int = 0,
    val hasY007: Boolean = false,
    val hasY006: Boolean = false,
    val hasY001: Boolean = false,
    val expand: Boolean = false,
    val release: Boolean = false,
    val notifyEnabled: Boolean = false,
    val videoUrl: String = "",

    val itemList: List<VideoData> = immutableListOf(
        VideoData(
            VideoContent.autoRestart,
            if (AppUtils.getPhoneBand() == PhoneBand.Other) {
                App.instance.getString(R.string.FA0882)
            } else {
                App.instance.getString(R.string.FA0880)
            },
            action = { context ->
                when (AppUtils.getPhoneBand()) {
                    // Honor, Huawei and Samsung open this app's details page and every other brand
                    // opens the main settings page, which differs from openSettingsForPhoneBand
                    // for Other, MEIZU and Oneplus.
                    PhoneBand.Honor -> PhonePageHelper.openAppDetailsSettings(context)
                    PhoneBand.Vivo -> PhonePageHelper.openSystemSettings(context)
                    PhoneBand.Oppo -> PhonePageHelper.openSystemSettings(context)
                    PhoneBand.Huawei -> PhonePageHelper.openAppDetailsSettings(context)
                    PhoneBand.Xiaomi -> PhonePageHelper.openSystemSettings(context)
                    PhoneBand.Samsung -> PhonePageHelper.openAppDetailsSettings(context)
                    PhoneBand.Other, PhoneBand.MEIZU, PhoneBand.Oneplus -> PhonePageHelper.openSystemSettings(context)
                }
            }
        ),
        VideoData(
            VideoContent.backgournd,
            if (AppUtils.getPhoneBand() == PhoneBand.Other) {
                App.instance.getString(R.string.FA0932)
            } else {
                App.instance.getString(R.string.FA0882)
            },
            action = { context ->
                PhonePageHelper.openSettingsForPhoneBand(context)
            }
        ),
        VideoData(
            VideoContent.blankPass,
            App.instance.getString(R.string.FA0908),
            show = AppUtils.getPhoneBand() == PhoneBand.Xiaomi,
            action = { context ->
                PhonePageHelper.openSettingsForPhoneBand(context)
            }
        ),
        VideoData(
            VideoContent.memoery,
            App.instance.getString(R.string.FA0919),
            show = AppUtils.getPhoneBand() == PhoneBand.Samsung,
            action = { context ->
                PhonePageHelper.openSystemSettings(context)
            }
        ),
        VideoData(
            VideoContent.taskLock,
            App.instance.getString(R.string.FA0884),
            action = null
        )
    )
): MavericksState
