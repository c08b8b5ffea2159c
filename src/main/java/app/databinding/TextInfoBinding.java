/*
 * Binds one text view of a layout to a string variable. The constructor maps two slots with no id
 * map: the root (0) and the text view (1). It clears both tags, attaches itself to the root and
 * schedules a first pass. setVariable with id 2 stores the string, sets dirty bit 2 and requests a
 * rebind. executeBindings then writes the text through BindingAdapters.setText when bit 2 or the
 * full-rebind bit 4 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;

import app.binding.BindingAdapters;

import com.health.yanhe.login2.LoginInfo;

public final class TextInfoBinding extends BaseTextInfoBinding {
    public long dirtyFlags = -1;

    public TextInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private TextInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        view.setTag(R$id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The text is read after the flags are cleared. A value stored in between is shown now,
        // and its bit triggers one more pass.
        String str = this.text;
        // invalidateAll leaves 4, and 4 & 6 = 4. A text change leaves 2, and 2 & 6 = 2. Both cases
        // update the view.
        if ((j & 6) != 0) {
            BindingAdapters.setText(this.textView, str);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (31 == i) {
            LoginInfo loginInfo = (LoginInfo) obj;
        } else if (2 == i) {
            this.text = (String) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
