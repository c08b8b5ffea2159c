/*
 * Finds seven views by id, casts each to its field's type and hands them to the abstract binding,
 * then marks itself dirty. No variable is accepted and the rebind pass sets nothing, so the views
 * show only what the layout or outside code puts there.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.R;

/** Holds the views of common_detail_single_content.xml; it has no variables, the view sets their values. */
public class CommonDetailSingleContentBindingImpl extends CommonDetailSingleContentBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommonDetailSingleContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each cast throws ClassCastException if the view with that id has another type, for
        // example if layout_target were not a ConstraintLayout.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tv_title),
                (TextView) root.findViewById(R.id.tv_value),
                (TextView) root.findViewById(R.id.tv_unit),
                (ConstraintLayout) root.findViewById(R.id.layout_target),
                (TextView) root.findViewById(R.id.tv_target_title),
                (TextView) root.findViewById(R.id.tv_target_value),
                (View) root.findViewById(R.id.target_click_view));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces whatever flags were set with 0x1 and requests a rebind; any nonzero value means
     * pending.
     */
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
