/*
 * Binds the share screen, which embeds three included layouts (content, weight panel and app row)
 * beside a top bar. The static block tells mapBindings which slot each include and the top bar
 * occupy, and the constructor points each included binding's mContainingBinding at this one. Dirty
 * state is a set of bits in mDirtyFlags, one per include plus one for a full invalidation.
 * invalidateAll, hasPendingBindings and executeBindings each also walk the three includes, so the
 * screen and its children refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityShareBinding extends AbstractActivityShareBinding {

    /**
     * Sized 5 to match the slot count given to mapBindings; only row 0, the root, has includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;

    public ActivityShareBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (WeightIncludeLayoutBinding) bindings[2], (ShareAppBinding) bindings[3],
            (ShareContentBinding) bindings[1], (QMUITopBarLayout) bindings[4]);
        // included layouts forward their changes to this binding
        ViewDataBinding weightLayout = this.weightLayout;
        if (weightLayout != null) {
            weightLayout.mContainingBinding = this;
        }
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        ViewDataBinding shareApp = this.shareApp;
        if (shareApp != null) {
            shareApp.mContainingBinding = this;
        }
        ViewDataBinding shareContent = this.shareContent;
        if (shareContent != null) {
            shareContent.mContainingBinding = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
    static {
        // The three arrays line up by position: share_layout_content goes to slot 1,
        // activity_weight_include_layout to slot 2 and share_layout_app to slot 3, the same slots
        // the constructor casts to the matching binding types.
        sIncludes.setIncludes(0, new String[] {"share_layout_content", "activity_weight_include_layout",
                "share_layout_app"},
            new int[] {1, 2, 3},
            new int[] {R.layout.share_layout_content, R.layout.activity_weight_include_layout,
                R.layout.share_layout_app});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are read under the lock, and the includes are asked afterwards
        // without it; any one of them still pending makes the whole screen pending.
        if (shareContent.hasPendingBindings()) {
            return true;
        }
        if (weightLayout.hasPendingBindings()) {
            return true;
        }
        if (shareApp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full invalidation, separate from the per-include bits 0x1, 0x2
                // and 0x4 set by the onChange methods.
                mDirtyFlags = 8L;
        }
        shareContent.invalidateAll();
        weightLayout.invalidateAll();
        shareApp.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the include: 0 is the weight layout, 1 the share content and 2 the
        // share app, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeWeightLayout((WeightIncludeLayoutBinding) object, fieldId);
            case 1 :
                return onChangeShareContent((ShareContentBinding) object, fieldId);
            case 2 :
                return onChangeShareApp((ShareAppBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit: a change with fieldId 0 on the weight layout ORs 0x1 into
     * mDirtyFlags and returns true, while any other fieldId leaves the flags unchanged and returns
     * false.
     */
    private boolean onChangeWeightLayout(WeightIncludeLayoutBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareContent(ShareContentBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareApp(ShareAppBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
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
        shareContent.executeBindingsInternal();
        weightLayout.executeBindingsInternal();
        shareApp.executeBindingsInternal();
    }

}
