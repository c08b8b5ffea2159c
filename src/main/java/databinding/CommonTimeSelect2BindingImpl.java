/*
 * Accepts three variables by BR id, stores them in the base class's fields, marks itself dirty and
 * requests a rebind. The rebind copies the selected time into tvTime, and the arrow icons are only
 * looked up.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

public class CommonTimeSelect2BindingImpl extends CommonTimeSelect2Binding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommonTimeSelect2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (ImageView) root.findViewById(R.id.icon_calendar_chooes_left),
                (ImageView) root.findViewById(R.id.icon_calendar_chooes_right), (TextView) root.findViewById(R.id.tv_time));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to 0x8, while setVariable ORs in 0x1. executeBindings ignores which bit is
     * set, so either one just means pending.
     */
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x8L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    /**
     * A wrong-typed value throws ClassCastException at the cast, and a null for support throws
     * NullPointerException when unboxed. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.time) {
            mTime = (String) variable;
        } else if (variableId == BR.selectTime) {
            mSelectTime = (String) variable;
        } else if (variableId == BR.support) {
            mSupport = (Boolean) variable;
        } else {
            return false;
        }
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        tvTime.setText(mSelectTime);
    }
}
