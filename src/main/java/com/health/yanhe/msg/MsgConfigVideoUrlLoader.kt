/*
 * Fetches tutorial video URLs for the device brand and app language, then stores them. load posts
 * a JSON array of object paths, each built from the brand code and the language, and awaits the
 * typed response. A non-null response has its URLs saved under fixed keys through AppNotifySetter,
 * passed into the activity's view model, and is then handed to success. A null response calls fail
 * instead.
 */
package com.health.yanhe.msg

import app.api.ApiPaths
import com.drake.net.Post
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.VideoResp
import device.AppUtils
import app.helper.AppNotifySetter
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/**
 * Both callbacks are nullable, so a caller may leave out either one.
 */
class MsgConfigVideoUrlLoader(
    private val fail: (() -> Unit)?,
    private val activity: MsgConfigHelperActivity,
    private val success: ((VideoResp) -> Unit)?
) {
    /**
     * This suspends on await; the caller supplies the scope the request runs in.
     */
    suspend fun load(drawScope: CoroutineScope) {
        val videoResp =
            drawScope.Post<VideoResp>(ApiPaths.ossUrlGet) {
                var language = activity.getString(R.string.lang)
                val brand = AppUtils.getPhoneBand()
                // For this brand, any language other than en, tw or zh falls back to en, so "ja"
                // becomes "en"; the next brand also keeps "ja".
                if (brand == PhoneBand.Xiaomi && language != "en" && language != "tw" && language != "zh") {
                    language = "en"
                }
                if (brand == PhoneBand.Oppo && language != "en" && language != "tw" && language != "zh" && language != "ja") {
                    language = "en"
                }
                // the brands at ordinal 0 and 3 have a fourth clip
                when (brand.ordinal) {
                    0, 3 -> {
                        json(
                            JSONArray().also {
                                // The request order of the paths (1.mp4 upward) determines the URL
                                // order that the size checks below rely on.
                                it.put("yhemsgconfig/${brand.code()}/$language/1.mp4")
                                it.put("yhemsgconfig/${brand.code()}/$language/2.mp4")
                                it.put("yhemsgconfig/${brand.code()}/$language/3.mp4")
                                it.put("yhemsgconfig/${brand.code()}/$language/4.mp4")
                            }
                        )
                    }

                    else -> {
                        json(
                            JSONArray().also {
                                it.put("yhemsgconfig/${brand.code()}/$language/1.mp4")
                                it.put("yhemsgconfig/${brand.code()}/$language/2.mp4")
                                it.put("yhemsgconfig/${brand.code()}/$language/3.mp4")
                            }
                        )
                    }
                }
            }.await()
        if (videoResp != null) {
            // With three URLs the blank-pass slot is sent to the view model as "". With four,
            // blankPassUrl takes index 2 and the task-lock URL moves to index 3. Any other size
            // saves nothing.
            if (videoResp.urls.size == 3) {
                AppNotifySetter.save(
                    "autoStartUrl", videoResp.urls[0]
                )
                AppNotifySetter.save(
                    "backGroundUrl", videoResp.urls[1]
                )
                AppNotifySetter.save(
                    "taskLockUrl", videoResp.urls[2]
                )
                activity.viewModel.updateUrls(
                    videoResp.urls[0],
                    videoResp.urls[1],
                    "",
                    videoResp.urls[2]
                )
            }
            if (videoResp.urls.size == 4) {
                AppNotifySetter.save(
                    "autoStartUrl", videoResp.urls[0]
                )
                AppNotifySetter.save(
                    "backGroundUrl", videoResp.urls[1]
                )
                AppNotifySetter.save(
                    "blankPassUrl", videoResp.urls[2]
                )
                AppNotifySetter.save(
                    "taskLockUrl", videoResp.urls[3]
                )
                activity.viewModel.updateUrls(
                    videoResp.urls[0],
                    videoResp.urls[1],
                    videoResp.urls[2],
                    videoResp.urls[3]
                )
            }
            // success runs for every non-null response, including one whose URL count matches
            // neither case above.
            success?.invoke(videoResp)
        }
        if (videoResp == null) {
            fail?.invoke()
        }
    }

}
