package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the shared content block that a screen hands to the share helper. */
public abstract class ShareContentBinding extends ViewDataBinding {

    public ShareContentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
