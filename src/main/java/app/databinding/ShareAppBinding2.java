package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the share app list of the image screens block that a screen hands to the share helper. */
public abstract class ShareAppBinding2 extends ViewDataBinding {

    public ShareAppBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
