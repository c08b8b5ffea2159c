/*
 * Binds the plain layout, whose one exposed view is a ConstraintLayout. The generated subclass
 * passes that view to the constructor. The three factories return that subclass by inflating
 * detached, inflating into a parent, or wrapping an existing view built from plain_layout.xml.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/plain_layout.xml (the data-binding compiler generates this class); PlainLayoutBinding fills it. */
public abstract class BasePlainLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    protected BasePlainLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    public static BasePlainLayoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.plain_layout, null, false);
    }

    public static BasePlainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.plain_layout, parent, attachToParent);
    }

    public static BasePlainLayoutBinding bind(View view) {
        return (BasePlainLayoutBinding) ViewDataBinding.bind(null, view, R.layout.plain_layout);
    }
}
