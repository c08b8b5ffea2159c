/*
 * Adapts ItemBinder to ItemHolder rows. createView and bindItem are final and forward to the two
 * abstract methods, and createHolder wraps each view in an ItemHolder.
 */
package he;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binder.BinderViewHolder;
import binder.ItemBinder;

/** An item binder whose rows are ItemHolders. */
public abstract class BaseItemAdapter extends ItemBinder {
    public abstract View onCreateItemView(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(ItemHolder holder, Object item);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return onCreateItemView(inflater, parent);
    }

    @Override
    public final void bindItem(BinderViewHolder holder, Object item) {
        // The cast holds because createHolder builds ItemHolders; an override returning another
        // holder type would make it fail.
        onBindViewHolder((ItemHolder) holder, item);
    }

    @Override
    public BinderViewHolder createHolder(View view) {
        return new ItemHolder(view);
    }
}
