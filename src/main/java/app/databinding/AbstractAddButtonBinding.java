/*
 * Holds the add icon of the add_button layout. A binding comes from inflating a fresh tree, alone
 * or under a parent, or from binding a tree that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/add_button.xml (the data-binding compiler generates this class); AddButtonBinding fills it. */
public abstract class AbstractAddButtonBinding extends ViewDataBinding {
    public final AppCompatImageView ivAdd;

    protected AbstractAddButtonBinding(Object bindingComponent, View root, AppCompatImageView ivAdd) {
        // The 0 is the count of observable fields the binding tracks, so this layout watches none.
        super(bindingComponent, root, 0);
        this.ivAdd = ivAdd;
    }

    public static AbstractAddButtonBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // to one.
        return DataBindingUtil.inflate(inflater, R.layout.add_button, null, false);
    }

    public static AbstractAddButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.add_button, parent, attachToParent);
    }

    public static AbstractAddButtonBinding bind(View view) {
        return (AbstractAddButtonBinding) ViewDataBinding.bind(null, view, R.layout.add_button);
    }
}
