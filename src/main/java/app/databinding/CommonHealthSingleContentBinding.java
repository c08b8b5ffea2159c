/*
 * Abstract holder for the layout's two text views: a subclass finds them in the root and passes
 * them up, together with how many observable fields it tracks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/common_health_single_content.xml (the data-binding compiler generates this class). */
public abstract class CommonHealthSingleContentBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvLeftValue;

    /**
     * localFieldCount goes straight to ViewDataBinding, which keeps that many observed-field
     * slots; the Impl passes 0.
     */
    protected CommonHealthSingleContentBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvLeftValue) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvLeftValue = tvLeftValue;
    }
}
