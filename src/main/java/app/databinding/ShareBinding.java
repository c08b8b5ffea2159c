/*
 * Binds a share screen made of a QMUI top bar and three included layouts, and passes the binding
 * lifecycle on to those included bindings. executeBindings clears this binding's flags and calls
 * g() on each include. hasPendingBindings is true if its own flags or any include's j() is set.
 * invalidateAll resets the flags, calls l() on each include and then calls requestRebind().
 * onFieldChange sets one bit for whichever include reports change id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ShareBinding extends ShareBindingBase {

    public static final ViewDataBinding.d_2 includes = new ViewDataBinding.d_2(5);
    public static final SparseIntArray viewIdMap;
    static {
        // Pairs slot 0 with included layouts in slots 1, 2 and 3, in the order
        // share_layout_content, activity_step, share_layout_app. The constructor's casts rely on
        // this order.
        includes.a(0, new String[] {"share_layout_content", "activity_step", "share_layout_app"}, new int[] {1, 2, 3}, new int[] {R.layout.share_layout_content, R.layout.activity_step, R.layout.share_layout_app});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_bar, 4);
    }

    /**
     * Bit values: 1 means the step content changed, 2 the share content, 4 the share app, and 8 is
     * set by invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ShareBinding(androidx.databinding.f_2 bindingComponent, View root) {
        // 5 slots: slot 0 is the root, slots 1 to 3 are the includes and slot 4 is the title bar.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 5, includes, viewIdMap));
    }

    // Takes the views and included bindings mapped once from the root layout.
    private ShareBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // Slot 2 (activity_step) is cast to ShareContentBinding2 and slot 1 (share_layout_content)
        // to ShareContentBinding, which matches the include table.
        super(bindingComponent, root, (ShareContentBinding2) bindings[2],
                (ShareAppBinding2) bindings[3], (ShareContentBinding) bindings[1],
                (QMUITopBarLayout) bindings[4]);
        // Each include's j is pointed at this binding; any include that is null is skipped.
        if (stepContent != null) {
            stepContent.j = this;
        }
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        if (shareApp != null) {
            shareApp.j = this;
        }
        if (shareContent != null) {
            shareContent.j = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        l();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        shareContent.g();
        stepContent.g();
        shareApp.g();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no flags of its own; the first include that returns
        // true ends the check.
        if (shareContent.j()) {
            return true;
        }
        if (stepContent.j()) {
            return true;
        }
        if (shareApp.j()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8 before each include is reset.
            dirtyFlags = 8L;
        }
        shareContent.l();
        stepContent.l();
        shareApp.l();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int id) {
        // Field ids: 0 is step content, 1 share content and 2 share app; unknown ids return false.
        switch (localFieldId) {
            case 0: {
                return onStepContentChange((ShareContentBinding2)object, id);
            }
            case 1: {
                return onShareContentChange((ShareContentBinding)object, id);
            }
            case 2: {
                return onShareAppChange((ShareAppBinding2)object, id);
            }
        }
        return false;
    }
    private boolean onStepContentChange(ShareContentBinding2 shareContent, int id) {
        // Only change id 0 marks this binding dirty; any other id returns false.
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onShareContentChange(ShareContentBinding shareContent, int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onShareAppChange(ShareAppBinding2 shareApp, int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any variable id and stores nothing.
        return true;
    }

}
