/*
 * On each tick of the lifecycle-bound stream, sets the player of the item's PlayerControlView. If
 * videoView or its e value is null, the control view is given a null player, and if the control
 * view is not found, nothing is set.
 */
package video2

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.imageviewer.video.LifecycleDisposableObserver
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerControlView
import com.health.yanhe.doctornew.R

class VideoPlayerObserver(private val videoView: ExoVideoView?, private val holder: RecyclerView.ViewHolder, lifecycle: Lifecycle) :
    LifecycleDisposableObserver(lifecycle) {
    override fun onNext(x: Long) {
        holder.itemView.findViewById<PlayerControlView>(R.id.playerControlView)?.player = videoView?.let { view ->
            view.e?.let { url ->
                // create and prepare the player on first use
                if (view.b == null) {
                    // This block runs only while b is null. It sets f to false and alpha to 0,
                    // calls a(), then loads e as the only media item into b and prepares it.
                    view.f = false
                    view.alpha = 0f
                    view.a()
                    view.b?.setMediaItems(listOf(MediaItem.fromUri(url)))
                    view.b?.prepare()
                }
                // Once b is set, later ticks skip the setup and attach the same b again.
                view.b
            }
        }
    }
}
