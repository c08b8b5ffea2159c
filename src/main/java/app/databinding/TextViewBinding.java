/*
 * Abstract binding base that holds one TextView for subclasses and tells ViewDataBinding it
 * observes zero local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final TextView titleView;

    public TextViewBinding(Object component, View root, TextView titleView) {
        super(component, root, 0);
        this.titleView = titleView;
    }
}
