/*
 * Binds a selectable list row whose indicator view is visible only while the selected variable is
 * true, and GONE otherwise. setVariable stores selected and sets dirty bit 2, while invalidateAll
 * sets bit 4; both then schedule a rebind. executeBindings takes a snapshot of the flags under the
 * lock, clears them, and applies the indicator's visibility only when one of those two bits is
 * present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class SelectItemBinding extends SelectItemBase {
   public static final SparseIntArray viewIndexById;
    public long dirtyFlags = -1L;
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        long flags;
        int visibility = 0;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean isSelected = selected;
        // Mask 6 joins bit 2 from setVariable and bit 4 from invalidateAll; for example, after
        // setVariable(63, Boolean.FALSE) the flags are 2, 2 & 6 is nonzero, safeUnbox yields
        // false, and the indicator becomes GONE.
        if((flags & 6L) != 0L) {
            // safeUnbox turns a null selected into false, so an unset value also hides the
            // indicator.
            boolean shown = ViewDataBinding.safeUnbox(isSelected);
            if((flags & 6L) != 0L) {
                if(shown) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            // An unselected indicator is also removed from the layout.
            if(shown) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
        }
        if((flags & 6L) != 0L) {
            indicator.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31:
                // accepted, but not used by this layout
                ((Integer)variable).intValue();
                return true;
            case 63:
                // The cast accepts null, but throws ClassCastException for a non-Boolean value.
                selected = (Boolean)variable;
                synchronized(this) {
                    dirtyFlags |= 2L;
                }
                // Notifies listeners on property id 63 before the rebind is scheduled.
                notifyPropertyChanged(63);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    static {
        viewIndexById = new SparseIntArray();
        // Only the title and the select icon are found by id; slot 0 (the root) and slot 1 (the
        // indicator) are found by their layout tags, which is why the constructor clears both
        // tags.
        viewIndexById.put(R.id.tv_title, 2);
        viewIndexById.put(R.id.iv_select, 3);
    }

    public SelectItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIndexById));
    }

    private SelectItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The superclass order is the select icon from slot 3, the title from slot 2, then the
        // indicator from slot 1.
        super(component, root, (AppCompatImageView)bindings[3], (TextView)bindings[2], (View)bindings[1]);
        
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        AppCompatImageView ivSelect = (AppCompatImageView)bindings[3];
        TextView tvTitle = (TextView)bindings[2];
        View indicatorView = (View)bindings[1];
        rootLayout.setTag(null);
        // The indicator's lookup tag is cleared because it is the one view executeBindings writes
        // to.
        this.indicator.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
