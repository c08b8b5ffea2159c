/*
 * A paged RecyclerView adapter for an image viewer. It picks a holder from each item's type and
 * binds photo, subsampling and video items. Binding uses the item binder and image loader from
 * ViewerRegistry, with fixed fallbacks when those are unset. Holder gesture events go through one
 * forwarder to a listener that can be replaced at any time. The first bind of the item whose id
 * equals pendingItemId also fires onInit, once.
 */
package imageviewer.adapter

import android.view.View
import android.view.ViewGroup

import androidx.paging.f_2
import androidx.recyclerview.widget.RecyclerView

import com.github.iielse.imageviewer.R

import navigation.AlarmNavigation

import listener.ViewerListener

import config.ViewerRegistry

import app.camera.internal.n_2

import core.ViewerItem

import holders.BlankHolder
import holders.PhotoHolder
import holders.SubsamplingHolder
import holders.VideoHolder

/**
 * pendingItemId names the item whose first bind triggers onInit; onBindViewHolder resets it to -1
 * afterwards.
 */
class ViewerAdapter(var pendingItemId: Long) : f_2<ViewerItem, RecyclerView.ViewHolder>(ViewerItemCallback()) {
    var listener: ViewerListener? = null

    /**
     * Every holder gets this forwarder when it is created, so swapping or clearing listener later
     * still reaches existing holders. Each event is dropped while listener is null.
     */
    val callbackForwarder = object : ViewerListener {
        override fun onInit(holder: RecyclerView.ViewHolder, position: Int) {
            listener?.onInit(holder, position)
        }

        override fun onDrag(holder: RecyclerView.ViewHolder, view: View, position: Float) {
            listener?.onDrag(holder, view, position)
        }

        override fun onRestore(holder: RecyclerView.ViewHolder, view: View, position: Float) {
            listener?.onRestore(holder, view, position)
        }

        override fun onRelease(holder: RecyclerView.ViewHolder, view: View) {
            listener?.onRelease(holder, view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // If a throws or yields null, the type falls back to -1, which onCreateViewHolder turns
        // into a BlankHolder.
        return (try { a(position) } catch (e: Exception) { null })?.itemType() ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A BlankHolder matches none of the branches below, so only the pending-item check applies
        // to it.
        val data = a(position)
        when (holder) {
            is PhotoHolder -> {
                // Null data skips binding entirely. Otherwise ViewerRegistry.itemBinder and
                // ViewerRegistry.imageLoader are used, with n_2 and AlarmNavigation as the
                // fallbacks when they are unset.
                data?.let {
                    // These tags tie the view to the item now bound, overwriting the earlier
                    // item's values when the holder is recycled.
                    holder.binding.photoView.setTag(R.id.viewer_adapter_item_key, it.id())
                    holder.binding.photoView.setTag(R.id.viewer_adapter_item_data, it)
                    holder.binding.photoView.setTag(R.id.viewer_adapter_item_holder, holder)
                    (ViewerRegistry.itemBinder ?: n_2()).bind(it, holder)
                    (ViewerRegistry.imageLoader ?: AlarmNavigation()).loadPhoto(holder.binding.photoView, it, holder)
                }
            }
            is SubsamplingHolder -> {
                data?.let {
                    // These are the same three tags as the photo branch, set on the subsampling
                    // view before loadSubsampling runs.
                    holder.binding.subsamplingView.setTag(R.id.viewer_adapter_item_key, it.id())
                    holder.binding.subsamplingView.setTag(R.id.viewer_adapter_item_data, it)
                    holder.binding.subsamplingView.setTag(R.id.viewer_adapter_item_holder, holder)
                    ( ViewerRegistry.itemBinder ?: n_2()).bind(it, holder)
                    ( ViewerRegistry.imageLoader ?: AlarmNavigation()).loadSubsampling(holder.binding.subsamplingView, it, holder)
                }
            }
            is VideoHolder -> {
                data?.let {
                    // These are the same three tags, set on the video view before loadVideo runs.
                    holder.binding.videoView.setTag(R.id.viewer_adapter_item_key, it.id())
                    holder.binding.videoView.setTag(R.id.viewer_adapter_item_data, it)
                    holder.binding.videoView.setTag(R.id.viewer_adapter_item_holder, holder)
                    ( ViewerRegistry.itemBinder ?: n_2()).bind(it, holder)
                    ( ViewerRegistry.imageLoader ?: AlarmNavigation()).loadVideo(holder.binding.videoView, it, holder)
                }
            }
        }
        // notify once when the initially requested item gets bound
        if (data?.id() == pendingItemId) {
            listener?.onInit(holder, position)
            // The reset stops onInit from firing again when the same item is rebound, for example
            // after scrolling back to it.
            pendingItemId = -1L
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1, 2 and 3 map to the photo, subsampling and video holders, each wired to
        // callbackForwarder. Any other type, including -1, gets a BlankHolder wrapping a bare
        // View.
        return when (viewType) {
            1 -> PhotoHolder(parent, callbackForwarder)
            2 -> SubsamplingHolder(parent, callbackForwarder)
            3 -> VideoHolder(parent, callbackForwarder)
            else -> BlankHolder(View(parent.context))
        }
    }
}
