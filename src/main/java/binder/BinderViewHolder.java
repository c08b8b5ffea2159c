package binder;

import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

/** A row of an ItemsAdapter list: finds its views and sets their state. */
public class BinderViewHolder extends RecyclerView.ViewHolder {
    public BinderViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    public void setChecked(int id, boolean checked) {
        ((Checkable) findView(id)).setChecked(checked);
    }
}
