/*
 * Draws a mixed list by item class. c adds a class and its ItemBinder at the same index of two
 * parallel lists, and getItemViewType turns an item into that index. onCreateViewHolder and
 * onBindViewHolder then use the index to pick the binder that makes the view, the holder and the
 * binding.
 */
package listadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import binder.BinderViewHolder;
import binder.ItemBinder;

/** Shows a list of items of several types, each type drawn by the binder registered for its class. */
public class ItemsAdapter extends RecyclerView.Adapter<BinderViewHolder> {
    private final List<?> items;
    private final List<Class<?>> types = new ArrayList<>();
    private final List<ItemBinder> binders = new ArrayList<>();

    public ItemsAdapter(List<?> items) {
        this.items = items;
    }

    /** Registers the binder that draws items of the given class. */
    public void c(Class<?> type, ItemBinder binder) {
        types.add(type);
        binders.add(binder);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The first registered class that matches wins, so a superclass registered before a
        // subclass also takes the subclass's items. For example, with Object at 0 and String at 1,
        // a String gets type 0.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isInstance(item)) return i;
        }
        throw new IllegalStateException("No binder for " + item.getClass());
    }

    @NonNull
    @Override
    public BinderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinder binder = binders.get(viewType);
        return binder.createHolder(binder.createView(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BinderViewHolder holder, int position) {
        // The type is worked out again from the item here, not read from the holder.
        binders.get(getItemViewType(position)).bindItem(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
