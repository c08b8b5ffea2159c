/*
 * Binds a tip row. A String set as variable 14 goes to the TextView passed to the base class, and
 * a WarnInfo can be set as variable 31. Setting the text marks bit 1 and asks for a rebind, and
 * invalidateAll marks bit 4. executeBindings takes a snapshot of the flags, clears them and writes
 * the text when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.WarnInfo;

public final class TipBinding extends AbstractUserHeadBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The tip image is found by view id into slot 2. Slot 1 is the tagged text view and slot 0
        // is the root.
        viewIds.put(R.id.iv_tip, 2);
    }

    public long dirtyFlags = -1L;

    public TipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private TipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) this.textView).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        l();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            this.text = (String) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            d(14);

            requestRebind();
        } else if (31 == variableId) {
            // The WarnInfo is only stored. No flag is set and no rebind is requested, so setting
            // it does not by itself trigger a binding pass.
            this.warnInfo = (WarnInfo) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int bitIndex, Object object, int control) {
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Zeroing the flags inside the lock lets text set during this pass mark bit 1 again
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String text = (String) this.text;
        long javaCodeDirtyFlags = dirtyFlags;


        // Mask 5 is bit 1 or bit 4. For example, after the text is set the flags hold 1, and 1 & 5
        // = 1, so TextViewBindingAdapter.setText writes it. A null text is passed through
        // unchanged.
        if ((javaCodeDirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.textView, text);
        }
    }
}
