package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/common_space.xml (the data-binding compiler generates this class); SpaceDataBinding fills it. */
public abstract class BaseSpaceDataBinding extends ViewDataBinding {
    /** The gap's height in px (variable 65, "space"). */
    protected int height;

    protected BaseSpaceDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
