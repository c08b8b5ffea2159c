/*
 * Abstract base that holds the two icons and the title, value and unit text views of an
 * image-and-text row, plus plain unit, checked and value fields for bound data. It passes zero
 * observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView titleView;

    public final TextView valueView;

    public final TextView unitView;

    /**
     * This is a plain field, and so are checked and value; assigning them does not by itself
     * schedule a rebind.
     */
    public String unit;

    public boolean checked;

    public String value;

    public ImageTextBinding(Object bindingComponent, View root, ImageView leftIcon, ImageView rightIcon, TextView titleView, TextView valueView, TextView unitView) {
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }
}
