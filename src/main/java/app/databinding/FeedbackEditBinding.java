/*
 * Binds a feedback edit form: eight id-tagged views (problem-type labels, a content label, the
 * edit box and a length counter) are placed into slots 1 to 8 and handed to FeedbackPrItemBinding.
 * No values are pushed into the views. The dirty flag only records that a rebind was requested,
 * and setVariable accepts one variable id while discarding its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class FeedbackEditBinding extends FeedbackPrItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public FeedbackEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FeedbackEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 7, 8, 3, 6, 2, 5, 4, 1, so the edit box and the length
        // counter come first; any change to sViewsWithIds must be matched in this list.
        super(bindingComponent, root
        , (EditText) bindings[7], (TextView) bindings[8], (TextView) bindings[3],
             (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5],
             (TextView) bindings[4], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.tv_pr_type, 1);
        sViewsWithIds.put(R.id.tv_pr_device, 2);
        sViewsWithIds.put(R.id.tv_pr_app, 3);
        sViewsWithIds.put(R.id.tv_pr_point, 4);
        sViewsWithIds.put(R.id.tv_pr_other, 5);
        sViewsWithIds.put(R.id.tv_pr_content, 6);
        sViewsWithIds.put(R.id.et_content, 7);
        sViewsWithIds.put(R.id.tv_content_length, 8);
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
                // A full invalidation uses bit 0x2. executeBindings clears all bits without
                // reading them, so the value matters only to hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // the state variable is accepted but not bound by this layout
        if (31 == variableId) {
            variableSet = true;
        }
        else {
            // Any id other than 31 returns false, which tells the caller that the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
