/*
 * Immutable state for one video item; title alone may be null, and action receives a Context.
 */
package video

import android.content.Context
import com.health.yanhe.msg.VideoContent

data class VideoData(
    val type: VideoContent,
    val title: String? = "",
    val subTitle: String = "",
    val url: String = "",
    val urlReady: Boolean = false, val retry: Boolean = false,
    val show: Boolean = true,
    val action: ((Context) -> Unit)? = null
)
