package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import app.mine.callbacks.UserInfoItem;

/** Shows the row's icon and title, and the typed value, else the stored one. */
public class UserInfoItemBindingImpl extends UserInfoItemBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (ImageView) root.findViewById(R.id.iv_icon),
                (TextView) root.findViewById(R.id.tv_title), (TextView) root.findViewById(R.id.tv_value));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(UserInfoItem item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((UserInfoItem) variable);
            return true;
        }
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        if (mItem != null) {
            ivIcon.setImageResource(mItem.getIcon());
            tvTitle.setText(mItem.getTitle());
            tvValue.setText(mItem.getInputValue().isEmpty() ? mItem.getDisplayValue() : mItem.getInputValue());
        }
    }
}
