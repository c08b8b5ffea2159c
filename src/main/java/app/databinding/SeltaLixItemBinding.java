/*
 * Binds a feedback chat-history row: the root and a time text view come from the layout, and two
 * image views are mapped by id into slots 2 and 3. Setting the item variable stores a
 * FeedBackChatHistoryItem and sets a dirty bit. executeBindings then reads the item's timestamp
 * text and writes it to the time view through TextViewAdapter, and a full invalidation sets a
 * separate bit that triggers the same write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;

import adapters.TextViewAdapter;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem;

public final class SeltaLixItemBinding extends AbstractSeltaLixItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public SeltaLixItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SeltaLixItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvTime.setTag(null);
        root.setTag(R$id.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.iv_0, 2);
        sViewsWithIds.put(R.id.iv_1, 3);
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
                // Bit 0x4 is the full-invalidation bit; 0x2 belongs to the item variable.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // the click listener is accepted but not bound by this layout
        }
        else if (30 == variableId) {
            this.item = (FeedBackChatHistoryItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Notifying id 30 and requesting a rebind lets listeners on this binding see the
            // change and schedules executeBindings.
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change made during
            // the write sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedBackChatHistoryItem item = this.item;
        String itemTsText = null;
        // Mask 0x6 covers both the item bit and the invalidation bit. After invalidateAll the
        // flags are 0x4, and 0x4 & 0x6 is non-zero, so the text is written; a null item gives null
        // text, which is still passed to the view.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    itemTsText = item.getTsText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewAdapter.setText(this.tvTime, itemTsText);
        }
    }

}
