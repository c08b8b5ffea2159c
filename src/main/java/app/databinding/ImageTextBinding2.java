/*
 * Abstract binding for an icon with a title and a subtitle TextView. The constructor stores the
 * three views and passes 0 local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final TextView titleView;

    public final TextView subtitleView;

    public ImageTextBinding2(Object bindingComponent, View root, AppCompatImageView icon,
                                TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * These are plain fields, so assigning them runs no code and by itself updates no view.
     */
    public String titleText;

    public String subtitleText;

}
