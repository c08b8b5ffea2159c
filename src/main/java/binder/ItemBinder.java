package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Makes and fills the rows of one item type in an ItemsAdapter list. */
public abstract class ItemBinder {
    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void bindItem(BinderViewHolder holder, Object item);

    public BinderViewHolder createHolder(View view) {
        return new BinderViewHolder(view);
    }
}
