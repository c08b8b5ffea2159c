package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the share app list block that a screen hands to the share helper. */
public abstract class ShareAppBinding extends ViewDataBinding {

    public ShareAppBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
