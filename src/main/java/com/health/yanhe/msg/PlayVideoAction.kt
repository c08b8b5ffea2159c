/*
 * Runs as a no-argument action for one video setting item. If videoUrl is empty, it builds a
 * relative mp4 path from the item's video type, the phone brand and the app language. It then asks
 * the activity to resolve that path, and VideoUrlCallback or VideoUrlFallback handles the outcome.
 * Otherwise it plays videoUrl on the player already attached to the binding's PlayerView.
 */
package com.health.yanhe.msg

import com.google.android.exoplayer2.SimpleExoPlayer
import com.health.yanhe.doctornew.R
import app.databinding.PlayerBinding
import app.epoxy.models.SettingItemModel2
import app.util2.AppUtils

class PlayVideoAction(
    private val videoUrl: String,
    private val activity: MsgConfigHelperActivity,
    private val item: SettingItemModel2,
    private val binding: PlayerBinding
) : () -> Unit {

    override fun invoke() {
        // An empty videoUrl leads to a URL request instead of playback, and the method returns
        // right after making it.
        if (videoUrl.isEmpty()) {
            val phoneBand = AppUtils.getPhoneBand()
            // Build the video path for this type, then request its URL
            val url = when (item.setting.videoType.ordinal) {
                0 -> {
                    "yhemsgconfig/${phoneBand.folderName()}/${getLangForPhone(phoneBand, activity.getString(R.string.lang))}/1.mp4"
                }
                1 -> {
                    "yhemsgconfig/${phoneBand.folderName()}/${getLangForPhone(phoneBand, activity.getString(R.string.lang))}/2.mp4"
                }
                // Types 2 and 3 take their path from the activity instead of building one.
                2 -> activity.getVideoPath()
                3 -> activity.getVideoPath()
                4 -> {
                    // Brands with ordinal 0 or 3 get 4.mp4 and all others get 3.mp4. For example,
                    // ordinal 1 yields .../3.mp4.
                    if (phoneBand.ordinal != 0 && phoneBand.ordinal != 3)
                        "yhemsgconfig/${phoneBand.folderName()}/${getLangForPhone(phoneBand, activity.getString(R.string.lang))}/3.mp4"
                    else
                        "yhemsgconfig/${phoneBand.folderName()}/${getLangForPhone(phoneBand, activity.getString(R.string.lang))}/4.mp4"
                }
                else -> throw NoWhenBranchMatchedException()
            }

            activity.getVideoUrlSingle(
                VideoUrlFallback(activity, item),
                VideoUrlCallback(activity, item),
                url
            )

            return


        }
        val playerView = binding.playerView
        val currentItem = playerView.player
        // The cast throws if the view has no player or if its player is not a SimpleExoPlayer.
        val exoPlayer = currentItem as SimpleExoPlayer
        activity.playCachedVideo(exoPlayer, videoUrl)
    }

    // Falls back to "en" where the phone brand has no video in the app language
    private fun getLangForPhone(phoneBand: PhoneBand, lang: String): String {
        // For example, Xiaomi with "ja" becomes "en" here, while Oppo with "ja" keeps "ja".
        var result = lang
        if (phoneBand == PhoneBand.Xiaomi && result != "en" && result != "tw" && result != "zh") {
            result = "en"
        }
        // Oppo keeps en, tw, zh or ja and maps anything else to en. Other brands, including Xiaomi
        // after the step above, pass through unchanged.
        return if (phoneBand != PhoneBand.Oppo || result == "en" || result == "tw" || result == "zh" || result == "ja") result else "en"
    }

}
