/*
 * Concrete binding for the detail card layout: the constructor finds the root container, icon,
 * detail list and five text views by id and hands them to DetailBinding. As in
 * CommonHealthSingleContentBindingImpl, the dirty flag only records whether a binding pass is due,
 * and that pass does nothing but clear it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.DetailRecylerViewNew;

/** Holds the views of comm_bp_current_list.xml; it has no variables, the card sets their values. */
public class DetailBindingImpl extends DetailBinding {
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each lookup is only cast; an id missing from the inflated view yields null rather than
        // an error.
        super(bindingComponent, root, (ConstraintLayout) root.findViewById(R.id.cl_root),
                (AppCompatImageView) root.findViewById(R.id.iv_icon), (DetailRecylerViewNew) root.findViewById(R.id.rv_detail),
                (TextView) root.findViewById(R.id.tv_value), (TextView) root.findViewById(R.id.tv_unit),
                (TextView) root.findViewById(R.id.tv_name), (TextView) root.findViewById(R.id.tv_time),
                (TextView) root.findViewById(R.id.tv_desc));
        // Clears the root's tag and then stores this binding on it, so the binding can be found
        // again from the root view.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first, empty binding pass; hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
