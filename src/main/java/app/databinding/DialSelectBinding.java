/*
 * Shows one dial picture with a selection marker whose drawable depends on the PicItem's selected
 * flag. setVariable with id 31 stores the item, sets dirty bit 1 and schedules a rebind, while
 * invalidateAll sets bit 2. executeBindings takes a snapshot of the bits and clears them. When
 * either bit is set, it loads the selected or unselected icon from the marker's context and sets
 * it as the marker's background.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.health.yanhe.doctornew.R;

import app.dial.callbacks.PicItem;
import values.ContextCompatHelper;

public final class DialSelectBinding extends AbstractDialSelectBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set so a bind is pending; the constructor's invalidateAll replaces the
     * value with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        // The picture is located by id into slot 2; the marker in slot 1 is found by its binding
        // tag.
        sViewsWithIds.put(R.id.iv_pic, 2);
    }

    public DialSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Views are taken from the mapped layout by index
    private DialSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShapeableImageView) bindings[2], (AppCompatImageView) bindings[1]);
        // The marker and the root were found through binding tags, so those tags are cleared once
        // mapping is done.
        selectIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PicItem item = this.item;
        Drawable drawableIcon = null;
        // A null item counts as unselected, so the marker shows the unselected drawable.
        boolean selected = false;
        // Bits 1 and 2: the item was replaced or a full refresh was requested.
        long flagMask = dirtyFlags & 3L;
        if (flagMask != 0) {
            if (item != null) {
                selected = item.selected;
            }
            if (flagMask != 0) {
                dirtyFlags |= selected ? 8L : 4L;
            }
            // Example: item.selected true loads icon_dial_sel, while false or no item loads
            // icon_dial_rb_nor.
            drawableIcon = ContextCompatHelper.getDrawable(selectIcon.getContext(), selected ? R.drawable.icon_dial_sel : R.drawable.icon_dial_rb_nor);
        }
        if ((dirtyFlags & 3L) != 0) {
            selectIcon.setBackground(drawableIcon);
        }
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
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int selfLayoutRes, Object layoutData) {
        boolean res = false;
        // Only id 31 is handled; any other id leaves state alone and returns false.
        switch ((selfLayoutRes)) {
            case 31:
                item = (PicItem) layoutData;
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                notifyPropertyChanged(31);
                requestRebind();
                res = true;
                break;
            default:
        }
        return res;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
