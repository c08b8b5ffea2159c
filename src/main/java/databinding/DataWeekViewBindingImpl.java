/*
 * Looks up seven views by id for the abstract binding, whose constructor adds the unit view on its
 * own, then marks itself dirty and requests a rebind. The rebind only resets the flag, so nothing
 * in the binding writes to the list or its labels.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.R;

/** Holds the views of data_week_view.xml; it has no variables, the view sets their values. */
public class DataWeekViewBindingImpl extends DataWeekViewBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DataWeekViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // tv_unit is not among these arguments; the abstract constructor finds it from the same
        // root.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tv_title),
                (TextView) root.findViewById(R.id.tv_week_time),
                (TextView) root.findViewById(R.id.tv_y1),
                (TextView) root.findViewById(R.id.tv_y2),
                (TextView) root.findViewById(R.id.tv_y3),
                (TextView) root.findViewById(R.id.tv_y4),
                (RecyclerView) root.findViewById(R.id.recycler_view));
        // Clearing the tag first means the root ends up tagged by setRootTag with this binding
        // alone.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
