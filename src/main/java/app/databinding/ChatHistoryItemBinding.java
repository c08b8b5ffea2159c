/*
 * Binds one feedback chat-history row, where a FeedBackChatHistoryItem supplies the content text
 * and the timestamp text for two TextViews. Setting variable 30 stores the item, marks bit 2 in
 * dirtyFlags and asks for a rebind. l() marks bit 4 for a full refresh. f() takes and clears the
 * flags under the lock, reads both strings from the item and writes them through
 * BindingAdapters.setText. j() reports whether any flag is still pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem;

public final class ChatHistoryItemBinding extends FeedbackBindingBase {

    /**
     * Bit 2 means the item changed and bit 4 means a full refresh. The field starts at -1, which
     * sets every bit, but the constructor's call to l() replaces that with 4.
     */
    public long dirtyFlags = -1L;
    public final TextView contentText;

    public ChatHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers three views from the layout: slot 0 is the root ConstraintLayout,
        // slot 1 is the time text handed to the base class, and slot 2 is the content text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ChatHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.timeText.setTag(null);

        // Stores this binding on the root view under the library's dataBinding id, so the binding
        // can be looked up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        l();
    }

    @Override
    public final boolean v(int variableId, Object variable) {
        if (10 == variableId) {
            View.OnClickListener listener = (View.OnClickListener) variable;
        } else if (30 == variableId) {
            this.item = (FeedBackChatHistoryItem) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            d(30);

            s();
        } else {
            return false;
        }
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
            dirtyFlags = 4L;
        }
        s();
    }

    @Override
    public final void f() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the flags in one locked step means an item set while binding
            // runs marks its bit again for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        final FeedBackChatHistoryItem item = this.item;
        String contentItem = null;
        String tsTextItem = null;

        long oclBooleanDirtyFlags = dirtyFlags;


        // Mask 6 is bit 2 or bit 4. For example, flags of 2 after the item is set give 2 & 6 = 2,
        // so both texts refresh. A null item leaves both strings null, and those nulls are still
        // written.
        if ((oclBooleanDirtyFlags & 6L) != 0L) {
            if (item != null) {
                contentItem = item.getContent();
                tsTextItem = item.getTsText();
            }
        }

        if ((oclBooleanDirtyFlags & 6L) != 0L) {
            BindingAdapters.setText(this.contentText, contentItem);
            BindingAdapters.setText(this.timeText, tsTextItem);
        }
    }
}
