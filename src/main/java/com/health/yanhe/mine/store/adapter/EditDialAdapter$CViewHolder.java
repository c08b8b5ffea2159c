/*
 * Declares a RecyclerView view holder whose only constructor hands a null item view to its
 * superclass.
 */
package com.health.yanhe.mine.store.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class EditDialAdapter$CViewHolder extends RecyclerView.ViewHolder {

    protected EditDialAdapter$CViewHolder() {
        super(null);
    }
}
