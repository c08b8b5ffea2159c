/*
 * Spaces the home grid's cards and, while the first grid item is visible, draws a sync guide image
 * over the list. getItemOffsets gives every card except the first and the last two a margin, and
 * onDrawOver reads the sync state from the fragment's view model. The guide layout is rendered
 * once into fragment.cardBitmap and then redrawn from that cache.
 */
package com.health.yanhe.home2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import gd.AppStateUtils
import gd.DensityUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import ob.DeviceSyncEvent
import q6.withState

class GridItemDecoration(
    private val manager: GridLayoutManager,
    private val fragment: HomeHealthFragment
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Position 0 gets no offset, and neither does NO_POSITION, which is negative.
        if (adapterPosition <= 0) return

        val adapter = parent.adapter
        // Skips the last item: with 10 items, position 9 matches because 10 == 9 + 1.
        if (adapter != null && adapter.getItemCount() == adapterPosition.plus(1)) return

        val adapter2 = parent.adapter
        // Skips the second-to-last item too: with 10 items, that is position 8.
        if (adapter2?.getItemCount() == adapterPosition.plus(2)) return

        //设置上边和左边的间隔
        if (adapterPosition % 2 == 0) {
            // Even positions get 8dp on the left and 16dp on the right, and odd positions the
            // reverse; position 3, for example, gets 16dp left and 8dp right.
            outRect.left = AutoSizeUtils.dp2px(fragment.activity, 8F)
            outRect.right = AutoSizeUtils.dp2px(fragment.activity, 16F)
        } else {
            outRect.left = AutoSizeUtils.dp2px(fragment.activity, 16F)
            outRect.right = AutoSizeUtils.dp2px(fragment.activity, 8F)
        }
        outRect.top = AutoSizeUtils.dp2px(fragment.activity, 8F)
        outRect.bottom = AutoSizeUtils.dp2px(fragment.activity, 8F)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Draws only while adapter position 0 is the first visible item, because the guide is
        // anchored to that item's bottom.
        if (manager.findFirstVisibleItemPosition() != 0) return

        // The guide shows only when sync is enabled and done, the app is in the foreground, the
        // device is connected and idle, and the user is logged in.
        withState(fragment.stateViewModel) { event: DeviceSyncEvent ->
            if (event.enabled && event.isSynced() && AppStateUtils.isForeground && event.status.connected && !event.status.syncing && UserHelper.isLogin()) {
                val layoutManager = parent.layoutManager as GridLayoutManager
                val firstVisibleItemView = layoutManager.findViewByPosition(0)

                //第一个条目的底部位置
                val searchHeight = firstVisibleItemView?.bottom?.toFloat() ?: 0F

                if (fragment.cardBitmap == null) {
                    //只创建一次View不需要每次绘制都inflate一次新的View
                    val cardView =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.health_sync_data_guide, parent, false)
                    // The guide is measured to exactly the RecyclerView's size, and the bitmap
                    // keeps that size because it is only built while the cache is null.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.width, View.MeasureSpec.EXACTLY
                    )
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.height, View.MeasureSpec.EXACTLY
                    )
                    cardView.measure(widthSpec, heightSpec)
                    cardView.layout(0, 0, cardView.measuredWidth, cardView.measuredHeight)
                    val bitmap = Bitmap.createBitmap(
                        cardView.width, cardView.height, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    cardView.draw(canvas)
                    fragment.cardBitmap = bitmap
                }
                //引导图画在第一个条目底部向上42dp处
                fragment.cardBitmap?.let { bitmap ->
                    c.drawBitmap(
                        bitmap, 0F, searchHeight - DensityUtils.dpToPx(42F), null
                    )
                }
            }
        }
    }
}
