/*
 * Customizes the media viewer's pages: it adds overlay layouts when a page's holder is
 * initialized, schedules a delayed VideoPlayerObserver for the page that becomes active, and
 * clears its state when the viewer is released. The fields are shared across callbacks.
 * pendingTask is the single outstanding delayed start. currentHolder is the active video page:
 * onPageActivated resets it before switching, and onStateChanged acts on it for pause, resume and
 * destroy. onReleased clears all three fields.
 */
package com.health.yanhe.feedback.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.ItemVideoCustomLayoutBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import media.VideoMedia
import video2.VideoPlayerObserver
import viewer.PhaseListener
import viewer.ViewerItem
import viewer.ViewerListener
import viewer.ViewerStateListener
import viewholder.ImageViewHolder
import viewholder.PhotoViewHolder
import viewholder.VideoViewHolder
import viewutils.onClick
import viewutils.scanLifecycleOwner
import java.util.concurrent.TimeUnit

class SimpleViewerCustomizer : LifecycleEventObserver, ViewerListener, ViewerStateListener, PhaseListener {
    private var activity: FragmentActivity? = null
    /**
     * The one delayed start still waiting to fire. It is disposed before a new one is scheduled,
     * on destroy and on release, so a timer for an earlier page is cancelled.
     */
    private var pendingTask: VideoPlayerObserver? = null
    private var currentHolder: RecyclerView.ViewHolder? = null

    override fun onReleased(viewHolder: RecyclerView.ViewHolder, view: View) {
        // Fades the custom decor to transparent over 200 ms rather than removing it. The safe call
        // skips item views that have no customizeDecor view.
        viewHolder.itemView.findViewById<View>(R.id.customizeDecor)?.run {
            animate().setDuration(200).alpha(0f).start()
        }
        if (viewHolder is VideoViewHolder) {
            viewHolder.itemView.findViewById<View>(R.id.playerControlView).visibility = android.view.View.GONE
        }
        // Unregisters from the activity lifecycle and drops every held reference, so lifecycle
        // events after release find no current page or pending task.
        activity?.lifecycle?.removeObserver(this)
        activity = null
        pendingTask?.dispose()
        pendingTask = null
        currentHolder = null
    }

    override fun onMediaBound(item: ViewerItem, viewHolder: RecyclerView.ViewHolder) {
        val media = item as? VideoMedia
    }

    /**
     * The photo overlay layout is inflated without attaching and then added explicitly on top of
     * any item view that is a ViewGroup. Video holders also get the custom control layout appended
     * to their root, with the control view made visible.
     */
    override fun initialize(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder.itemView as? ViewGroup)?.let { decor ->
            LayoutInflater.from(decor.context)
                .inflate(R.layout.item_photo_custom_layout, decor, false)
                .apply { decor.addView(this) }
        }
        when (viewHolder) {
            is ImageViewHolder -> {
                viewHolder.binding.photoView.onClick { }
            }
            is PhotoViewHolder -> {
                viewHolder.binding.photoView.onClick { }
            }
            is VideoViewHolder -> {
                val binding = ItemVideoCustomLayoutBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
                viewHolder.binding.root.addView(binding.root)
                binding.playerControlView.visibility = android.view.View.VISIBLE
                val videoView: ExoVideoView2 = viewHolder.binding.videoView
            }
        }
    }

    override fun onPageActivated(viewHolder: RecyclerView.ViewHolder) {
        // Cancels any start still pending for the previous page before touching players, so at
        // most one scheduled start exists.
        pendingTask?.dispose()
        // The previous video page, if there is one, is rewound to position 0 and has playWhenReady
        // cleared before the new page is handled.
        currentHolder?.itemView?.findViewById<ExoVideoView>(R.id.videoView)?.let {
            // 暂停上一个
            it.b?.seekTo(0)
            it.b?.playWhenReady = false
        }

        // Non-video pages schedule nothing and leave currentHolder pointing at the last video
        // page.
        if (viewHolder is VideoViewHolder) {
            val container = viewHolder.itemView
            val exo = container.findViewById<ExoVideoView>(R.id.videoView)
            val lifecycleOwner = exo?.scanLifecycleOwner()
            VideoPlayerObserver(exo, viewHolder, lifecycleOwner?.lifecycle).apply {
                // The delay is 50 + 250 = 300 ms. The observer receives the timer's emission on
                // the main thread, and it is kept in pendingTask so it can be disposed later.
                Observable.timer(50 + 250L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation()).subscribe(this)
            }.also {
                pendingTask = it
                currentHolder = viewHolder // 保存当前holder
            }
        }
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        val player = currentHolder?.itemView?.findViewById<ExoVideoView>(R.id.videoView)
        // Only events that find a current video view act on it. ON_PAUSE just clears
        // playWhenReady, and other events are ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> player?.c()
            Lifecycle.Event.ON_PAUSE -> player?.b?.playWhenReady = false
            // On destroy the pending delayed start is also disposed, so it cannot fire after the
            // owner is gone.
            Lifecycle.Event.ON_DESTROY -> {
                player?.b()
                pendingTask?.dispose()
                pendingTask = null
            }
            else -> Unit
        }
    }

    /**
     * The remaining viewer callbacks are required by the interfaces but need no handling here.
     */
    override fun onStart() = Unit
    override fun onStop() = Unit
    override fun onScaleChanged(viewHolder: RecyclerView.ViewHolder, view: View, scale: Float) = Unit
    override fun onScaleFinished(viewHolder: RecyclerView.ViewHolder, view: View, scale: Float) = Unit
    override fun onPageChanged(viewHolder: RecyclerView.ViewHolder, position: Int) = Unit
    override fun onDecorCreated(decorContainer: ViewGroup) = Unit

}
