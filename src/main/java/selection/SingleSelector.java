package selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which list items are checked: a tap on an attached row checks it (and unchecks the one
 * checked before) or unchecks it; the row's look follows through the binder registered for the
 * item's class, and listeners hear of each newly checked item.
 */
public class SingleSelector {
    /** Shows a row as checked or not. */
    public interface SelectStateBinder {
        void markSelected(Object item, RecyclerView.ViewHolder holder);

        void markUnselected(Object item, RecyclerView.ViewHolder holder);
    }

    /** Hears of an item that was checked. */
    public interface ItemSelectListener {
        void onItemSelected(Object item);
    }

    protected final Set<Object> checked = new LinkedHashSet<>();
    /** The one checked item of a single selector, or null. */
    public Object checkedItem;
    private final Map<Class<?>, SelectStateBinder> binders = new HashMap<>();
    private final Map<Object, RecyclerView.ViewHolder> holders = new HashMap<>();
    private final List<ItemSelectListener> listeners = new ArrayList<>();

    public void register(Class<?> type, SelectStateBinder binder) {
        binders.put(type, binder);
    }

    public void addListener(ItemSelectListener listener) {
        listeners.add(listener);
    }

    public Set<Object> getCheckedItems() {
        if (allowsMany()) return checked;
        Set<Object> one = new LinkedHashSet<>();
        if (checkedItem != null) one.add(checkedItem);
        return one;
    }

    public boolean isChecked(Object item) {
        return allowsMany() ? checked.contains(item) : item.equals(checkedItem);
    }

    /** Checks the item; a single selector first unchecks the item checked before. */
    public void check(Object item) {
        if (allowsMany()) {
            checked.add(item);
        } else {
            Object old = checkedItem;
            checkedItem = item;
            if (old != null && !old.equals(item)) show(old);
        }
        show(item);
        for (ItemSelectListener listener : listeners) listener.onItemSelected(item);
    }

    public void uncheck(Object item) {
        if (allowsMany()) checked.remove(item);
        else if (item.equals(checkedItem)) checkedItem = null;
        show(item);
    }

    /** Ties the row now showing the item to it: the row shows the item's state and a tap toggles it. */
    public void attach(Object item, RecyclerView.ViewHolder holder, View itemView) {
        holders.values().remove(holder);
        holders.put(item, holder);
        show(item);
        itemView.setOnClickListener(v -> {
            if (isChecked(item)) uncheck(item);
            else check(item);
        });
    }

    protected boolean allowsMany() {
        return false;
    }

    private void show(Object item) {
        RecyclerView.ViewHolder holder = holders.get(item);
        SelectStateBinder binder = binders.get(item.getClass());
        if (holder == null || binder == null) return;
        if (isChecked(item)) binder.markSelected(item, holder);
        else binder.markUnselected(item, holder);
    }
}
