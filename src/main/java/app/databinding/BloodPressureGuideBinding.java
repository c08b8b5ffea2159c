/*
 * Binds a static guide screen: a QMUI top bar, a title, a guide image with a change icon and
 * label, and a set of text views, all located by view id. No variables are bound, so the class
 * only tracks whether the initial bind has run. The public constructor maps twelve slots. The
 * private one hands eight of them to the parent, clears the root's tag and registers the binding
 * on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class BloodPressureGuideBinding extends AbstractBloodPressureGuideBinding {

    /**
     * Maps view ids to slots 1 through 11; slot 0 is the root window-inset layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_guide_image, 3);
        sViewsWithIds.put(R.id.iv_change, 4);
        sViewsWithIds.put(R.id.tv_change, 5);
        sViewsWithIds.put(R.id.tv_low_bp, 6);
        sViewsWithIds.put(R.id.tv_low_bp_dsp0, 7);
        sViewsWithIds.put(R.id.tv_low_bp_dsp1, 8);
        sViewsWithIds.put(R.id.tv_low_bp_dsp2, 9);
        sViewsWithIds.put(R.id.tv_low_bp_dsp3, 10);
        sViewsWithIds.put(R.id.tv_low_bp_abtn, 11);
    }

    public long mDirtyFlags = -1L;

    public BloodPressureGuideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // Views are taken from the mapped layout by index
    private BloodPressureGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: change icon (4), guide
        // image (3), top bar (1), change label (5), then the text views.
        super(bindingComponent, root, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3],
                (QMUITopBarLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[11],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2]);
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the dirty flag and schedules the first bind, which only clears the flag again.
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
        // Every variable id is accepted and ignored; the layout has nothing to bind.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never trigger a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
