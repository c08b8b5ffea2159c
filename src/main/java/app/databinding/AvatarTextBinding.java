/*
 * Abstract binding that holds one image view and one text view of a layout and registers no
 * observable fields with the binding base.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarTextBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final TextView textView;

    public AvatarTextBinding(Object bindingComponent, View view, AppCompatImageView imageView, TextView textView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
}
