/*
 * Minimal data binding around one list view: it binds nothing, so executeBindings and
 * invalidateAll do no work and hasPendingBindings reports nothing pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/fragment_base_no_title_gray_bg.xml (the data-binding compiler generates it): its one list, nothing bound. */
public final class FragmentBaseNoTitleGrayBgBinding extends ViewDataBinding {
    public final EpoxyRecyclerView recyclerView;

    public FragmentBaseNoTitleGrayBgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Clears the root's plain tag, then stores this binding under the data-binding tag id, as
        // setRootTag does in the other bindings, so the binding can be read back from the root.
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no variable or field can mark this binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
