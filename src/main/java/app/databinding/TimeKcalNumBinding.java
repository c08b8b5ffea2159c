/*
 * Binds a three-part stats layout of time, kcal and count groups. Each group is a constraint
 * layout with a value text and a unit text, and the groups are separated by two line views. The
 * public constructor maps twelve slots through the id map. The private one hands the kcal, count
 * and time value texts (slots 5, 9 and 2) to the base, clears the root's tag, attaches itself to
 * the root and schedules a first pass. Variable id 45 is stored in items as a raw List. Storing it
 * sets no dirty bit and requests no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import java.util.List;

public final class TimeKcalNumBinding extends BaseTimeKcalNumBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id gets a distinct slot from 1 to 11. Slot 0 is the root, which is why the array
        // size below is 12.
        sparseIntArray.put(R.id.cl_time, 1);
        sparseIntArray.put(R.id.tv_time, 2);
        sparseIntArray.put(R.id.tv_time_unit, 3);
        sparseIntArray.put(R.id.cl_kcal, 4);
        sparseIntArray.put(R.id.tv_kcal, 5);
        sparseIntArray.put(R.id.tv_kcal_unit, 6);
        sparseIntArray.put(R.id.v_line, 7);
        sparseIntArray.put(R.id.cl_num, 8);
        sparseIntArray.put(R.id.tv_num, 9);
        sparseIntArray.put(R.id.tv_num_unit, 10);
        sparseIntArray.put(R.id.v_line2, 11);
    }

    public TimeKcalNumBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private TimeKcalNumBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order follows the base constructor (kcal value, count value, then time
        // value), not the slot order.
        super(bindingComponent, view, (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[2]);
        ConstraintLayout kcalLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout numLayout = (ConstraintLayout) bindings[8];
        ConstraintLayout timeLayout = (ConstraintLayout) bindings[1];
        TextView kcalUnit = (TextView) bindings[6];
        TextView numUnit = (TextView) bindings[10];
        TextView timeUnit = (TextView) bindings[3];
        View line = (View) bindings[7];
        View line2 = (View) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is the only bit ever set, because setVariable doesn't touch the flags.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id. A matching id is stored without a rebind, so
        // executeBindings still only clears the flags.
        if (45 != variableId) {
            return false;
        }
        this.items = (List) variable;
        return true;
    }
}
