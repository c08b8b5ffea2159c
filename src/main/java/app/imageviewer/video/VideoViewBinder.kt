/*
 * Binds video items in a RecyclerView pager. A Glide-loaded image covers the player, and a loading
 * indicator appears only after a delay. Both are hidden once the first frame renders. URLs that
 * are not absolute are resolved through VideoUrlCache. Each bind replaces the analytics listener
 * kept in the view's tag, so a recycled view keeps one error listener.
 */
package app.imageviewer.video

import android.util.LruCache
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.ui.PlayerControlView
import com.health.yanhe.doctornew.R
import app.seltalix.VideoUrlCache
import m4.s_2
import s6.e_2
import s6.g_2
import v9.VideoMedia
import java.io.IOException

class VideoViewBinder : e_2 {
    override fun d(view: ExoVideoView2, item: g_2, viewHolder: RecyclerView.ViewHolder) {
        // Non-video items return early, so url is non-null here despite its declared type.
        var url: String? = (item as? VideoMedia)?.url ?: return
        // URLs starting with "http" are used as-is; others are looked up in VideoUrlCache.urls,
        // which may yield null.
        url = if (url.startsWith("http")) url else VideoUrlCache.urls[(item as VideoMedia).url]
        val imageView = viewHolder.itemView.findViewById<ImageView>(R.id.imageView)
        imageView.visibility = View.VISIBLE
        val showLoadingTask = Runnable {
            viewHolder.itemView.findViewById<View>(R.id.loadingImageView)?.visibility = View.VISIBLE
        }
        // The indicator shows only if no frame has rendered within 1500 + 250 = 1750 ms; the
        // render callback cancels this task.
        imageView.postDelayed(showLoadingTask, 1500 + 250L)

        val requestManager = Glide.with(view)
        val options = v4.e_2()
            .n(s_2.d, defaultValue.toLong())
            .f(imageView.drawable)
            .k(imageView.drawable)
        synchronized(requestManager) {
            requestManager.j(options)
        }
        // This image stays over the player until the first frame is rendered.
        requestManager.load(url).into(imageView)
        val listener = object : AnalyticsListener {
            override fun onLoadError(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                // A load error hides only the indicator; the cover image stays visible.
                viewHolder.itemView.findViewById<View>(R.id.loadingImageView)
                    ?.visibility = View.GONE
            }
        }
        (view.getTag(R.id.imageView) as? AnalyticsListener)?.let { view.d.remove(it) }
        view.setTag(R.id.imageView, listener)
        if (!view.d.contains(listener)) {
            view.d.add(listener)
        }
        view.setVideoRenderedCallback(object : ExoVideoView.b_2 {
            override fun a(view:ExoVideoView) {
                // Hides the cover, cancels the pending indicator task, and hides the indicator in
                // case the task already ran.
                imageView.visibility = View.GONE
                imageView.removeCallbacks(showLoadingTask)
                viewHolder.itemView.findViewById<View>(R.id.loadingImageView)?.visibility = View.GONE
            }
        })
        val controlView =
            viewHolder.itemView.findViewById<PlayerControlView>(R.id.playerControlView)
        // The control view is hidden in one callback and shown again in another.
        view.d(object : ExoVideoView2.a_2 {
            override fun a(view:ExoVideoView2, progress: Float) {
                controlView?.visibility = View.GONE
            }

            override fun c(view:ExoVideoView2, progress: Float) {
                controlView?.visibility = View.VISIBLE
            }

            override fun b(view:ExoVideoView2) {

            }
        })
        // Assigned last, after listeners are in place; if lookup gave no URL, e stays unset while
        // cover and indicator remain.
        view.e = url ?: return
    }

    /**
     * Static-image path: the same URL resolution, loaded into the view with its current drawable
     * passed along.
     */
    override fun g(view: ImageView, item: g_2, viewHolder: RecyclerView.ViewHolder) {
        var url: String? = (item as? VideoMedia)?.url ?: return
        url = if (url.startsWith("http")) url else VideoUrlCache.urls[(item as VideoMedia).url]
        Glide.with(view)
            .load(url)
            .k(view.drawable)
            .into(view)
    }

    companion object {
        const val defaultValue = 0
        private val videoUrlCache = LruCache<Any, Any>(3)
    }
}
