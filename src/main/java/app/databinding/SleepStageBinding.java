/*
 * Holds a sleep-stage layout with no variables and no bound views. Five children are found by view
 * id into slots 1 to 5, and only the root's tag is cleared. Its dirtyFlags just switch between 1,
 * set by l(), and 0, set by f(), and j() reports which state they are in.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class SleepStageBinding extends PlainBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.v_point, 1);
        viewIds.put(R.id.v_deep, 2);
        viewIds.put(R.id.v_light, 3);
        viewIds.put(R.id.v_wake, 4);
        viewIds.put(R.id.tv_time, 5);
    }

    public long dirtyFlags = -1L;

    public SleepStageBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are used: slot 0 for the root ConstraintLayout and slots 1 to 5 for the views
        // listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private SleepStageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        l();
    }

    @Override
    public final boolean v(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean q(int bitIndex, Object object, int control) {
        return false;
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        s();
    }

    @Override
    public final void f() {
        // Nothing is written to any view; clearing the flag is the only effect, so j() returns
        // false until the next call to l().
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
