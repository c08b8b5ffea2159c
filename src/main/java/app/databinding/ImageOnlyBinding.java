/*
 * Abstract binding that holds the single image view of a layout and registers no observable fields
 * with the base.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public ImageOnlyBinding(Object bindingComponent, View view, AppCompatImageView imageView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
    }
}
