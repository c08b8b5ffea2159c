/*
 * Shows the bound title in tvTitle: setTitle stores the string, sets dirty bit 0x1 and asks for a
 * rebind, and executeBindings later copies mTitle into the view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

public class HealthSettingItemTitle1BindingImpl extends HealthSettingItemTitle1Binding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HealthSettingItemTitle1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.tv_title));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, so a later setTitle yields 0x3; executeBindings resets either
     * to 0.
     */
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A non-String value for BR.title throws ClassCastException at this cast.
        if (variableId == BR.title) { setTitle((String) variable); return true; }
        return false;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        // The rebind is scheduled, not run here, so several setter calls before it lead to one
        // write.
        super.requestRebind();
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        tvTitle.setText(mTitle);
    }
}
