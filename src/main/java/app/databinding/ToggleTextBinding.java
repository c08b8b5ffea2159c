/*
 * Binds a row of an icon and a label to two variables: visible drives the icon's visibility and
 * text fills the label. setVariable stores a value, sets that variable's dirty bit (1 for visible,
 * 2 for text) and schedules a rebind, while invalidateAll sets bit 4. executeBindings takes a
 * snapshot of the flags under the lock, clears them, and then updates only the views whose bits
 * are set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ToggleTextBinding extends ToggleTextBase {
    public long dirtyFlags = -1L;
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        long flags;
        int visibility = 0;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean isVisible = visible;
        String label = text;
        // Mask 5 is bit 1 or invalidate bit 4; for example, after only setVariable(77, "A") the
        // flags are 2, so 2 & 5 is 0 and the icon is left alone, while 2 & 6 is 2 and the label is
        // updated.
        if((flags & 5L) != 0L) {
            boolean hideIcon = ViewDataBinding.safeUnbox(isVisible);
            if((flags & 5L) != 0L) {
                if(hideIcon) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            // A true visible gives 8, View.GONE, and removes the icon; false, or null through
            // safeUnbox, gives 0, View.VISIBLE.
            if(hideIcon) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        }
        if((flags & 5L) != 0L) {
            this.iconView.setVisibility(visibility);
        }
        // Mask 6 is bit 2 or bit 4, so a change to visible alone never rewrites the label.
        if((flags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 27:
                // The cast allows null; a non-Boolean value throws ClassCastException.
                visible = (Boolean)variable;
                synchronized(this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(27);
                requestRebind();
                return true;
            case 77:
                // The cast accepts a String or null; any other type throws ClassCastException.
                text = (String)variable;
                synchronized(this) {
                    dirtyFlags |= 2L;
                }
                notifyPropertyChanged(77);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    public ToggleTextBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Three slots with no id map, so the root, the icon and the label are all located by their
        // layout tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private ToggleTextBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (AppCompatImageView)bindings[1], (TextView)bindings[2]);
        // Clears each lookup tag mapBindings relied on: the icon's, the root's and the label's.
        this.iconView.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
