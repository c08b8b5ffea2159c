/*
 * Abstract binding for a row with an icon and label, value and unit TextViews. The constructor
 * stores the four views and passes 0 local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final TextView labelView;

    public final TextView valueView;

    public final TextView unitView;

    public ToggleBinding(Object bindingComponent, View root, AppCompatImageView icon,
                            TextView labelView, TextView valueView, TextView unitView) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.labelView = labelView;
        this.valueView = valueView;
        this.unitView = unitView;
    }

    /**
     * A boxed Boolean, so null is a third possible value besides true and false.
     */
    public Boolean checked;

}
