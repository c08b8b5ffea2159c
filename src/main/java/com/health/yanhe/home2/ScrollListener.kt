/*
 * onScrolled only calls the superclass, so all extra work happens in onScrollStateChanged, which
 * acts solely when the state becomes SCROLL_STATE_IDLE.
 */
package com.health.yanhe.home2

import androidx.recyclerview.widget.RecyclerView

class ScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        // Redraw the item decorations once scrolling has come to rest.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.invalidateItemDecorations()
        }
    }
}
