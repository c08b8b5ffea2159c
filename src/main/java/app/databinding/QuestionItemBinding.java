/*
 * Binds one question row, where a QuestionItem supplies the title text plus the answer EditText's
 * text and hint. Setting variable 31 stores the item, marks bit 1, notifies listeners of property
 * 31 and asks for a rebind; invalidateAll marks bit 2. executeBindings takes a snapshot of the
 * flags and clears them. If either bit is set, it reads the three strings and writes them to the
 * views, using null strings when no item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem;

public final class QuestionItemBinding extends QuestionBindingBase {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The option layout and its icon are found by view id into slots 3 and 4. Slots 1 and 2
        // are tagged views and slot 0 is the root.
        viewIds.put(R.id.cl_option0, 3);
        viewIds.put(R.id.iv_option0, 4);
    }

    public long dirtyFlags = -1L;

    public QuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[4],
                (EditText) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.answerEdit.setTag(null);
        this.titleText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // This sets bit 2 and asks for a rebind, so a binding pass runs before any item is set and
        // writes null strings to all three targets.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (31 == variableId) {
            this.questionItem = (QuestionItem) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(31);

            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int bitIndex, Object object, int control) {
        return false;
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final QuestionItem questionItem = this.questionItem;
        String questionItemTitle = null;
        String questionItemXnxgSingText = null;
        String questionItemOption0 = null;

        long oclBooleanDirtyFlags = dirtyFlags;


        // Mask 3 is bit 1 (item set) or bit 2 (full refresh). For example, after invalidateAll the
        // flags are 2, and 2 & 3 = 2, so the views are written.
        if ((oclBooleanDirtyFlags & 3L) != 0L) {
            if (questionItem != null) {
                questionItemTitle = questionItem.getTitle();
                questionItemXnxgSingText = questionItem.getXnxgSingText();
                questionItemOption0 = questionItem.getOption0();
            }
        }

        if ((oclBooleanDirtyFlags & 3L) != 0L) {
            // The hint comes from getOption0 and the text from getXnxgSingText, so the option
            // string is visible only while the edit text is empty.
            this.answerEdit.setHint(questionItemOption0);
            BindingAdapters.setText(this.answerEdit, questionItemXnxgSingText);
            BindingAdapters.setText(this.titleText, questionItemTitle);
        }
    }
}
