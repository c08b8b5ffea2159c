/*
 * Binds a title bar laid out as a RelativeLayout root holding a return icon and a title text,
 * without setting either from data. The constructor maps three slots through viewIndexById and
 * passes all three views to TitleBarBase. It then registers itself on the root and requests a
 * first pass, which only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class TitleBarBinding extends TitleBarBase {
   public static final SparseIntArray viewIndexById;
    public long dirtyFlags = -1L;
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value.
        return true;
    }

    static {
        viewIndexById = new SparseIntArray();
        // Slot 0 is kept for the root, so the return icon and the title take slots 1 and 2.
        viewIndexById.put(R.id.titlebar_iv_return, 1);
        viewIndexById.put(R.id.titlebar_tv_title, 2);
    }

    public TitleBarBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIndexById));
    }

    private TitleBarBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The 0 before the views is forwarded unchanged to TitleBarBase, followed by the root
        // layout, icon and title from slots 0, 1 and 2.
        super(component, root, 0, (RelativeLayout)bindings[0], (ImageView)bindings[1], (TextView)bindings[2]);
        
        RelativeLayout titleBarLayout = (RelativeLayout)bindings[0];
        ImageView ivReturn = (ImageView)bindings[1];
        TextView tvTitle = (TextView)bindings[2];
        ((RelativeLayout)titleBar).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
