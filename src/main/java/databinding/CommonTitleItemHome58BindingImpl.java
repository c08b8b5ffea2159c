/*
 * Binds one title string into a single text view, tracking pending work with a plain boolean
 * instead of a bit mask. setVariable and invalidateAll set it and request a rebind;
 * executeBindings clears it and writes the title.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

/** Binding of layout/common_title_item_home58.xml: a section title of the health tab (variable title). */
public class CommonTitleItemHome58BindingImpl extends ViewDataBinding {
    public final TextView tvTitle;
    private String mTitle;
    private boolean mDirty;

    public CommonTitleItemHome58BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tv_title);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { mDirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return mDirty; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id other than BR.title is refused without touching state; a non-String value
        // throws ClassCastException at the cast.
        if (variableId != BR.title) return false;
        mTitle = (String) variable;
        mDirty = true;
        requestRebind();
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // A null title leaves the view empty.
        tvTitle.setText(mTitle);
    }
}
