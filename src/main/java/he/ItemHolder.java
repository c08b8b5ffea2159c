package he;

import android.view.View;

import binder.BinderViewHolder;

/** A row of a BaseItemAdapter: its root view and the views in it. */
public class ItemHolder extends BinderViewHolder {
    public final View convertView;

    public ItemHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }
}
