/*
 * Declares the typed fields and static factories for the edit list layout; the concrete
 * data-binding subclass supplies the views to the constructor. Every factory goes through
 * DataBindingUtil or ViewDataBinding.bind, which pick the implementation generated for
 * R.layout.edit_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of res/layout/edit_list.xml (the data-binding compiler generates this class); EditListBinding fills it. */
public abstract class BaseEditListBinding extends ViewDataBinding {
    public final EpoxyRecyclerView rvEdit;
    public final QMUITopBarLayout topbar;

    protected BaseEditListBinding(Object bindingComponent, View root, EpoxyRecyclerView rvEdit, QMUITopBarLayout topbar) {
        // The 0 is the count of observable local fields, so this binding watches no observables
        // itself.
        super(bindingComponent, root, 0);
        this.rvEdit = rvEdit;
        this.topbar = topbar;
    }

    public static BaseEditListBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_list, null, false);
    }

    public static BaseEditListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_list, parent, attachToParent);
    }

    public static BaseEditListBinding bind(View view) {
        return (BaseEditListBinding) ViewDataBinding.bind(null, view, R.layout.edit_list);
    }
}
