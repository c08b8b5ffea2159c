/*
 * Binds a title row whose button takes its click listener from a bound variable. Three slots are
 * mapped: the root layout (0), the button (1) and the title text (2). The button and root go to
 * the base, and their tags are cleared. setVariable with id 10 stores the listener, sets dirty bit
 * 1 and requests a rebind. executeBindings then applies the listener when bit 1 or the full-rebind
 * bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class HomeTitleButtonBinding extends BaseHomeTitleButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the title is mapped by id here, and the root and button, in slots 0 and 1, are not
        // in this map.
        sparseIntArray.put(R.id.home_title, 2);
    }

    public HomeTitleButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private HomeTitleButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton) bindings[1], (ConstraintLayout) bindings[0]);
        TextView homeTitle = (TextView) bindings[2];
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // The read and the clear happen under the same lock as setVariable's OR. A bit set
        // concurrently therefore either lands in j now or survives for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is read after the lock is released, and a null listener clears any listener
        // already set on the button.
        View.OnClickListener onClickListener = this.clickListener;
        // After setVariable the flags are 1, and 1 & 3 = 1. After invalidateAll they are 2, and 2
        // & 3 = 2. Both cases apply the listener.
        if ((j & 3) != 0) {
            this.button.setOnClickListener(onClickListener);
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
        if (10 != variableId) {
            return false;
        }
        this.clickListener = (View.OnClickListener) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
        return true;
    }
}
