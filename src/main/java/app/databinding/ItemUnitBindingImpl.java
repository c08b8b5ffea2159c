/*
 * Rebinds the unit text whenever a state is set. setState records the state, marks the binding
 * dirty and asks for a rebind, and executeBindings later picks the string.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.unit.viewmodel.UnitState;

/** Shows the unit system of the state: "cm / kg" for 0, "ft / lb" for 1. */
public class ItemUnitBindingImpl extends ItemUnitBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUnitBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TextView) root.findViewById(R.id.tv_unit));
        root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a first bind, so the view is filled once the binding
        // runs.
        invalidateAll();
    }

    @Override
    public void setState(UnitState state) {
        this.mState = state;
        // The flag is set under the lock because executeBindings clears it under the same lock.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.state);
        requestRebind();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.state) {
            setState((UnitState) variable);
            return true;
        }
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        if (mState != null) {
            // Any unit other than 1, such as 0 or 2, gives the metric string; a null state leaves
            // the text unchanged.
            tvUnit.setText(mState.getUnit() == 1 ? R.string.unit_imperial : R.string.unit_metric);
        }
    }
}
