/*
 * Binds a device scan screen that has no variables and no observed fields. The constructor maps
 * eleven slots: slot 0 is the root ConstraintLayout and slots 1 to 10 are the views in viewIdMap.
 * It passes slots 1 to 10 to ScanBindingBase and tags the root with this binding. The other
 * overrides only keep the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ScanDeviceBinding extends ScanBindingBase  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topbar, 1);
        viewIdMap.put(R.id.sacn_view, 2);
        viewIdMap.put(R.id.tv_scan_title, 3);
        viewIdMap.put(R.id.tv_scan_tip, 4);
        viewIdMap.put(R.id.tv_retry, 5);
        viewIdMap.put(R.id.barrier, 6);
        viewIdMap.put(R.id.state, 7);
        viewIdMap.put(R.id.rv_connect_device, 8);
        viewIdMap.put(R.id.tv_scan_device, 9);
        viewIdMap.put(R.id.tv_add_device, 10);
    }

    /**
     * Every bit starts set, so the binding counts as pending until executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    public ScanDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Takes the views mapped once from the root layout.
    private ScanDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so each cast
        // must stay paired with its slot. For example, slot 8 is the EpoxyRecyclerView, 2 the
        // LottieAnimationView, 7 the StateLayout and 1 the top bar.
        super(bindingComponent, root, (EpoxyRecyclerView) bindings[8],
                (LottieAnimationView) bindings[2],
                (StateLayout) bindings[7], (QMUITopBar) bindings[1],
                (TextView) bindings[10], (TextView) bindings[5],
                (TextView) bindings[9], (TextView) bindings[4],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets this binding be found later from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view is written here; clearing the flags is the whole pass.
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
            // Bit 1 is the only flag this binding uses. Setting it makes hasPendingBindings() report pending work.
            dirtyFlags = 1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int id) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any variable id and reports it as set, while storing nothing.
        return true;
    }

}
