/*
 * Binds one String label per row of the repeat list. It shows the label in tv_repeat_item and
 * hands the row to the SingleSelector, so the selector can track and mark its selection.
 */
package app.alarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import binder.BinderViewHolder;
import binder.ItemBinder;

import com.health.yanhe.doctornew.R;

import selection.SingleSelector;

public final class RepeatItemBinder extends ItemBinder {
    public SingleSelector listener;

    public RepeatItemBinder(SingleSelector selector) {
        this.listener = selector;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return inflater.inflate(R.layout.repeat_item, parent, false);
    }

    @Override
    public final void bindItem(BinderViewHolder holder, Object item) {
        String label = (String) item;
        TextView textView = (TextView) holder.findView(R.id.tv_repeat_item);
        textView.setText(label);
        // The row is reattached on every bind, so a recycled holder is tracked under the label it
        // now shows.
        this.listener.attach(label, holder, holder.itemView);
    }
}
