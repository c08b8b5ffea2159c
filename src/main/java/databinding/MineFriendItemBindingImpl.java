/*
 * Data binding for the friend row. It looks up the head and name views, records the item passed
 * through setItem or setVariable, and tracks pending work in a bit mask guarded by this object's
 * lock. executeBindings only clears that mask and writes no view, so the views show whatever the
 * caller puts in them.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

public class MineFriendItemBindingImpl extends MineFriendItemBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MineFriendItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (AppCompatImageView) root.findViewById(R.id.iv_head), (TextView) root.findViewById(R.id.tv_name));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x2, the bit apart from the item's 0x1, so hasPendingBindings
     * reports true until the next executeBindings clears it.
     */
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) { setItem((FollowUserInfok) variable); return true; }
        return false;
    }

    @Override
    public void setItem(FollowUserInfok item) {
        mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
