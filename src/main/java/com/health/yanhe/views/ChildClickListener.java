/*
 * Turns a finished tap on a RecyclerView row into a click on that row's item view.
 * onInterceptTouchEvent claims an ACTION_UP only when it lands on a child while the list is idle,
 * then calls onTouchEvent itself. onTouchEvent finds the child again and calls performClick on its
 * holder's itemView.
 */
package com.health.yanhe.views;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import logging.Logger3;

public final class ChildClickListener implements RecyclerView.OnItemTouchListener{
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean isDisallowIntercept) {

    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // An up during a scroll or fling, an up over empty space, and every other action are left
        // to the RecyclerView and its children.
        if (event.getActionMasked() != MotionEvent.ACTION_UP
                || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                || recyclerView.findChildViewUnder(event.getX(), event.getY()) == null) {
            return false;
        }
        onTouchEvent(recyclerView, event);
        return true;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        Logger3.tag("devtest").log("child = start");
        if(child != null){
            Logger3.tag("devtest").log("child != null");
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            holder.itemView.performClick();
        }
    }
}
