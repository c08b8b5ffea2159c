/*
 * Binds a confirmation screen layout that has no variables and no observed fields. The constructor
 * maps eight view slots, hands slots 1 to 7 to ConfirmBindingBase and tags the root with this
 * binding. The other overrides only manage a single pending flag, and executeBindings never writes
 * a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class RecordConfirmBinding extends ConfirmBindingBase {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_bar, 1);
        viewIdMap.put(R.id.rv_content, 2);
        viewIdMap.put(R.id.cl_btn, 3);
        viewIdMap.put(R.id.btn_confirm, 4);
        viewIdMap.put(R.id.tv_del, 5);
        viewIdMap.put(R.id.iv_del, 6);
        viewIdMap.put(R.id.tv_off, 7);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1. hasPendingBindings
     * then stays true until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public RecordConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: slot 0 is the root QMUIWindowInsetLayout2 and slots 1 to 7 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Takes the views mapped once from the root layout.
    private RecordConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (QMUIRoundButton) bindings[4],
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[6], (EpoxyRecyclerView) bindings[2],
                (QMUITopBarLayout) bindings[1], (TextView) bindings[5],
                (TextView) bindings[7]);
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int id) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for every id and value, and stores nothing.
        return true;
    }

}
