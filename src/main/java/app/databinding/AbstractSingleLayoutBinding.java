/*
 * Binding of single_layout, whose only named view is a LinearLayoutCompat container. Static
 * methods inflate the layout or bind a tree already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/single_layout.xml (the data-binding compiler generates this class); SingleLayoutBinding fills it. */
public abstract class AbstractSingleLayoutBinding extends ViewDataBinding {
    public final LinearLayoutCompat layout;

    protected AbstractSingleLayoutBinding(Object bindingComponent, View root, LinearLayoutCompat layout) {
        // With zero tracked observable fields, the binding never refreshes on its own.
        super(bindingComponent, root, 0);
        this.layout = layout;
    }

    public static AbstractSingleLayoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.single_layout, null, false);
    }

    public static AbstractSingleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to parent; otherwise parent only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.single_layout, parent, attachToParent);
    }

    public static AbstractSingleLayoutBinding bind(View view) {
        // Wraps a view already inflated from single_layout instead of making a new one.
        return (AbstractSingleLayoutBinding) ViewDataBinding.bind(null, view, R.layout.single_layout);
    }
}
