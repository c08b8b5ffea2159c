/*
 * Binds a layout of three ConstraintLayout rows, each holding a title and a state TextView, to
 * DeviceStatusBase without writing any value into the views. The constructor maps views into a
 * ten-slot array through viewIndexById, passes the row containers and title views to the
 * superclass, registers itself on the root and calls invalidateAll. dirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reports whether it is nonzero, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class DeviceStatusBinding extends DeviceStatusBase {
   /**
    * Maps each view id to its slot in the array mapBindings fills, with slot 0 kept for the root;
    * for example tv_app lands in slot 5 and reaches the superclass as its fifth view argument.
    */
   public static final SparseIntArray viewIndexById;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flags and writes to no view, so a binding pass only marks the binding
            // clean.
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
            // Bit 2 is this binding's invalidate bit; any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only id 57 is claimed; its value must be an Integer, because the cast throws
        // ClassCastException on another type and unboxing throws NullPointerException on null.
        if(57 == variableId) {
            // accepted, but not used by this layout
            ((Integer)variable).intValue();
        } else {
            handled = false;
        }
        return handled;
    }

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.cl_watch, 1);
        viewIndexById.put(R.id.tv_watch, 2);
        viewIndexById.put(R.id.tv_watch_state, 3);
        viewIndexById.put(R.id.cl_app, 4);
        viewIndexById.put(R.id.tv_app, 5);
        viewIndexById.put(R.id.tv_app_state, 6);
        viewIndexById.put(R.id.cl_other, 7);
        viewIndexById.put(R.id.tv_other, 8);
        viewIndexById.put(R.id.tv_other_state, 9);
    }

    public DeviceStatusBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Ten slots cover the root at 0 plus the nine ids mapped in viewIndexById.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIndexById));
    }

    private DeviceStatusBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout)bindings[4], (ConstraintLayout)bindings[7], (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[2]);
        
        ConstraintLayout clApp = (ConstraintLayout)bindings[4];
        ConstraintLayout clOther = (ConstraintLayout)bindings[7];
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        ConstraintLayout clWatch = (ConstraintLayout)bindings[1];
        TextView tvApp = (TextView)bindings[5];
        TextView tvAppState = (TextView)bindings[6];
        TextView tvOther = (TextView)bindings[8];
        TextView tvOtherState = (TextView)bindings[9];
        TextView tvWatch = (TextView)bindings[2];
        TextView tvWatchState = (TextView)bindings[3];
        contentLayout.setTag(null);
        // Stores this binding on the root under the data-binding tag key, so it can be retrieved
        // from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
