/*
 * Mirrors a single-choice selection onto a row's cb_select_repeat checkbox. The data must be a
 * String and the holder a BinderViewHolder, or the cast throws.
 */
package app.alarm.ui;

import androidx.recyclerview.widget.RecyclerView;

import binder.BinderViewHolder;

import com.health.yanhe.doctornew.R;

import selection.SingleSelector;

public final class RepeatCheckboxBinder implements SingleSelector.SelectStateBinder {
    public RepeatCheckboxBinder() {
    }

    @Override
    public final void markUnselected(Object data, RecyclerView.ViewHolder holder) {
        // Clearing is needed because a recycled row may still show a checked box.
        String item = (String) data;
        ((BinderViewHolder) holder).setChecked(R.id.cb_select_repeat, false);
    }

    @Override
    public final void markSelected(Object data, RecyclerView.ViewHolder holder) {
        String item = (String) data;
        ((BinderViewHolder) holder).setChecked(R.id.cb_select_repeat, true);
    }
}
