/*
 * Receives a video URL response. It stores the first URL in AppNotifySetter under a key chosen by
 * the item's type ordinal. It then passes the same URL, with the type, to the view model's
 * updateSingleUrl. Types 2 and 3 share the blankPassUrl key.
 */
package com.health.yanhe.msg

import com.health.yanhe.module.response.VideoResp
import app.helper.AppNotifySetter
import app.epoxy.models.SettingItemModel2

class VideoUrlCallback(
    private val activity: MsgConfigHelperActivity,
    private val item: SettingItemModel2
) : (VideoResp) -> Unit {

    override fun invoke(resp: VideoResp) {
        // Branches follow the declaration order of VideoContent
        when (item.item.type.ordinal) {

            // Every branch reads resp.urls[0], so an empty urls list throws here.
            0 -> AppNotifySetter.put("autoStartUrl", resp.urls[0])
            1 -> AppNotifySetter.put("backGroundUrl", resp.urls[0])
            2 -> AppNotifySetter.put("blankPassUrl", resp.urls[0])
            3 -> AppNotifySetter.put("blankPassUrl", resp.urls[0])
            4 -> AppNotifySetter.put("taskLockUrl", resp.urls[0])
            else -> throw NoWhenBranchMatchedException()

        }

        // The view model receives the type itself, not the storage key.
        activity.viewModel.updateSingleUrl(item.item.type, resp.urls[0])
    }

}
