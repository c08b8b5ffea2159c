/*
 * Binds a layout whose root is itself a single TextView and applies no variables to it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class SingleTextBinding extends PlainBinding {
    public long dirtyFlags = -1L;
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Claims every variable id and ignores the value.
        return true;
    }

    public SingleTextBinding(androidx.databinding.DataBindingComponent component, View root) {
        // One slot with no id map, so slot 0 is the root and the cast requires the root view to be
        // a TextView.
        Object[] bindings = ViewDataBinding.mapBindings(component, root, 1, null, null);
        TextView textView = (TextView)bindings[0];

        super(component, root);
        textView.setTag(null);
        // Registers this binding on the root for later lookup; invalidateAll then schedules a pass
        // that only clears dirtyFlags.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
