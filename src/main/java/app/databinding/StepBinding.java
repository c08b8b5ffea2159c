/*
 * Binds a step layout made of a ConstraintLayout root holding one v_step view, and applies no
 * values to either. The constructor maps two slots through viewIndexById, passes the root from
 * slot 0 to StepBase, registers itself on the root and calls invalidateAll. After that, dirtyFlags
 * only moves between 1 (set by invalidateAll) and 0 (cleared by executeBindings).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class StepBinding extends StepBase {
   public static final SparseIntArray viewIndexById;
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
        // Claims any variable id without storing the value.
        return true;
    }

    static {
        viewIndexById = new SparseIntArray();
        // v_step takes slot 1 because slot 0 is kept for the root.
        viewIndexById.put(R.id.v_step, 1);
    }

    public StepBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIndexById));
    }

    private StepBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout)bindings[0]);
        
        ConstraintLayout stepLayout = (ConstraintLayout)bindings[0];
        View vStep = (View)bindings[1];
        // Clears the lookup tag on StepBase's contentLayout before the binding registers itself on
        // the root.
        contentLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
