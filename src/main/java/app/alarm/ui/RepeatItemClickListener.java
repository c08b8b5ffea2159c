/*
 * Click handler for one repeat row, built on each bind from the adapter, the row's holder and its
 * item.
 */
package app.alarm.ui;

import android.view.View;

import com.health.yanhe.doctornew.R;

import he.ItemHolder;

public final class RepeatItemClickListener implements View.OnClickListener {
    public final RepeatAdapter adapter;
    public final ItemHolder holder;
    public final CheckableItem item;

    public RepeatItemClickListener(RepeatAdapter repeatAdapter, ItemHolder holder, CheckableItem item) {
        this.adapter = repeatAdapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The box and the item flag flip together, so clicking a checked row unchecks it while
        // lastHolder still points to it.
        holder.setChecked(R.id.cb_select_repeat, !item.checked);
        item.checked = !item.checked;
        ItemHolder lastHolder = adapter.lastHolder;
        // only one repeat option stays checked: uncheck the previously selected row
        if (!(lastHolder == null || lastHolder.equals(holder))) {
            adapter.lastHolder.setChecked(R.id.cb_select_repeat, false);
            adapter.lastItem.checked = false;
        }
        // Stored even when the row was just unchecked, so a later click on another row clears one
        // that is already clear.
        adapter.lastHolder = holder;
        adapter.lastItem = item;
        holder.getAdapterPosition();
    }
}
