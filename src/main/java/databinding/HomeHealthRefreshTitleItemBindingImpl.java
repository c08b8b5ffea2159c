/*
 * Shows the refresh icon only when hasWatch is TRUE: setHasWatch stores the flag, marks dirty bit
 * 0x1 and asks for a rebind, and executeBindings sets ivRefresh's visibility from it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

public class HomeHealthRefreshTitleItemBindingImpl extends HomeHealthRefreshTitleItemBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeHealthRefreshTitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (ImageView) root.findViewById(R.id.iv_refresh));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, so hasPendingBindings reports true until executeBindings zeroes
     * them.
     */
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.hasWatch) { setHasWatch((Boolean) variable); return true; }
        return false;
    }

    @Override
    public void setHasWatch(Boolean hasWatch) {
        mHasWatch = hasWatch;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.hasWatch);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so only the setter triggers a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Null and FALSE both give GONE, so the icon takes no space; TRUE gives VISIBLE.
        ivRefresh.setVisibility(Boolean.TRUE.equals(mHasWatch) ? View.VISIBLE : View.GONE);
    }
}
