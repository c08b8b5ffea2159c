/*
 * Shows whether a row is selected by checking or clearing its cb_select_repeat box. A non-String
 * item or a holder that is not a BinderViewHolder makes the cast throw.
 */
package app.alarm.ui;

import androidx.recyclerview.widget.RecyclerView;

import binder.BinderViewHolder;

import com.health.yanhe.doctornew.R;

import selection.SingleSelector;

public final class RepeatCheckboxSyncer implements SingleSelector.SelectStateBinder {
    public RepeatCheckboxSyncer() {
    }

    @Override
    public final void markUnselected(Object data, RecyclerView.ViewHolder holder) {
        // Each recycled row is explicitly unchecked, so no old tick carries over to a new item.
        String item = (String) data;
        ((BinderViewHolder) holder).setChecked(R.id.cb_select_repeat, false);
    }

    @Override
    public final void markSelected(Object data, RecyclerView.ViewHolder holder) {
        String item = (String) data;
        ((BinderViewHolder) holder).setChecked(R.id.cb_select_repeat, true);
    }
}
