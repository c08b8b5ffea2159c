/*
 * Binds a list item layout that has a head image and a name text view. The public constructor maps
 * the layout into a three-slot array. The private one passes the name view (slot 2) to the base,
 * clears the root's tag, attaches itself to the root and schedules a first pass. Only variable id
 * 31 is accepted, and it is stored in userInfo. Storing it sets no dirty bit and requests no
 * rebind, and executeBindings reads nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

public final class FollowUserItemBinding extends BaseFollowUserItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_head, 1);
        sparseIntArray.put(R.id.tv_name, 2);
    }

    public FollowUserItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private FollowUserItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2]);
        AppCompatImageView headImage = (AppCompatImageView) bindings[1];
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
            // Bit 2 marks a full rebind, and no other bit is ever set because setVariable leaves
            // the flags alone.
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
        // Any other id returns false, which tells the caller the variable doesn't belong to this
        // layout.
        if (31 != variableId) {
            return false;
        }
        this.userInfo = (FollowUserInfok) variable;
        return true;
    }
}
