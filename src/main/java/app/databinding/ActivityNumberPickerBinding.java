/*
 * Binds the number-picker screen layout: the constructor asks mapBindings for nine view slots,
 * using sViewsWithIds to place each id-tagged view, and hands the top bar, display area, two
 * pickers and button to the superclass. The layout has no variables or observed fields, so the
 * dirty flag is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityNumberPickerBinding extends AbstractActivityNumberPickerBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids fill
     * slots 1 to 8, which is why the slot count passed to mapBindings is 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ActivityNumberPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityNumberPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (QMUIRoundButton) bindings[8],
        (RelativeLayout) bindings[2],
        (NumberPickerView) bindings[6],
        (NumberPickerView) bindings[7],
        (QMUITopBarLayout) bindings[1]);
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        // Tagging the root with this binding under the library's dataBinding id lets a lookup from
        // the root view return this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.data_show, 2);
        sViewsWithIds.put(R.id.tv_high, 3);
        sViewsWithIds.put(R.id.tv_low, 4);
        sViewsWithIds.put(R.id.gl_50, 5);
        sViewsWithIds.put(R.id.number_picker_high, 6);
        sViewsWithIds.put(R.id.number_picker_low, 7);
        sViewsWithIds.put(R.id.btn_upload, 8);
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
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
