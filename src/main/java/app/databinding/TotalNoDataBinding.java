/*
 * Binds a no-data layout with an image, a second view from slot 3 and a text view whose text comes
 * from a string variable. The constructor maps four slots. It passes the root (0), slots 2 and 3
 * and the text view (1) to the base, clears the root's and the text view's tags, attaches itself
 * and schedules a first pass. setVariable with id 77 stores the string, sets dirty bit 1 and
 * requests a rebind. executeBindings then writes the text with TextViewBindingAdapter.setText when
 * bit 1 or the full-rebind bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class TotalNoDataBinding extends BaseTotalNoDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the ids for slots 2 and 3 are listed. Slots 0 and 1, the root and the text view,
        // are absent from this map.
        sparseIntArray.put(R.id.iv_total, 2);
        sparseIntArray.put(R.id.tv_no_data, 3);
    }

    public TotalNoDataBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private TotalNoDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (QMUIConstraintLayout) bindings[0], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3], (TextView) bindings[1]);
        ((QMUIConstraintLayout) this.rootLayout).setTag(null);
        ((TextView) this.textView).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = (String) this.text;
        // A text change leaves 1, and 1 & 3 = 1. invalidateAll leaves 2, and 2 & 3 = 2. Either
        // case updates the view.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText((TextView) this.textView, str);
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
        if (77 != variableId) {
            return false;
        }
        this.text = (String) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(77);
        requestRebind();
        return true;
    }
}
