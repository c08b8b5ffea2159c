/*
 * Looks up the title and the left and right name/value views by id, gives them to the abstract
 * binding, then marks itself dirty and requests a rebind. Since setVariable refuses every id and
 * executeBindings only resets the flag, the binding itself never sets any text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.R;

/** Holds the views of common_detail_bp_content.xml; it has no variables, the view sets their values. */
public class CommonDetailBpContentBindingImpl extends CommonDetailBpContentBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommonDetailBpContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null for an id the inflated layout lacks, and that null lands in
        // the final field.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tv_title),
                (TextView) root.findViewById(R.id.tv_left_name),
                (TextView) root.findViewById(R.id.tv_left_value),
                (TextView) root.findViewById(R.id.tv_right_name),
                (TextView) root.findViewById(R.id.tv_right_value));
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
