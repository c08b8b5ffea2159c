/*
 * Binds a picker screen made of a QMUI top bar, a number picker and a rounded upload button, all
 * found by view id into a four-slot array. It binds no variables. The constructor clears the root
 * tag, registers the binding on the root and calls invalidateAll. executeBindings only resets the
 * dirty flag so that hasPendingBindings turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PickerBinding extends AbstractPickerBinding {

    /**
     * Maps the top bar, number picker and button ids to slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.number_picker, 2);
        sViewsWithIds.put(R.id.btn_upload, 3);
    }

    public long mDirtyFlags = -1L;

    public PickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are taken from the mapped layout by index
    private PickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the button, the picker and then the top bar, so the slots are passed
        // as 3, 2, 1.
        super(bindingComponent, root, (QMUIRoundButton) bindings[3], (NumberPickerView) bindings[2],
                (QMUITopBarLayout) bindings[1]);
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int selfLayoutRes, Object layoutData) {
        // Any id is reported as handled; nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every field change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
