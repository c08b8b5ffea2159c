/*
 * Shows an alarm's repeat options as rows, each with a label and a check box. Every bind attaches
 * a new RepeatItemClickListener, which toggles the row. It uses lastItem and lastHolder, the row
 * clicked most recently, to uncheck the earlier choice when another row is picked.
 */
package app.alarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.health.yanhe.doctornew.R;

import he.BaseItemAdapter;
import he.ItemHolder;

public final class RepeatAdapter extends BaseItemAdapter {
    public CheckableItem lastItem;
    public ItemHolder lastHolder;

    @Override
    public final void onBindViewHolder(ItemHolder holder, Object data) {
        CheckableItem item = (CheckableItem) data;
        ((TextView) holder.getView(R.id.tv_repeat_item)).setText(item.label);
        ((CheckBox) holder.getView(R.id.cb_select_repeat)).setChecked(item.checked);
        holder.convertView.setOnClickListener(new RepeatItemClickListener(this, holder, item));
    }

    @Override
    public final View onCreateItemView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.repeat_item, viewGroup, false);
    }
}
