/*
 * Abstract base for a one-text row's binding: the constructor keeps the TextView the caller found,
 * and the static inflate and bind methods have DataBindingUtil build the concrete subclass for
 * R.layout.text_item. Passing 0 to super means the base observes no fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/text_item.xml (the data-binding compiler generates this class); TextItemBinding fills it. */
public abstract class SingleTextBindingBase extends ViewDataBinding {
    public final TextView tvText;

    /** The bound text (variable 31). */
    protected String text;

    protected SingleTextBindingBase(Object bindingComponent, View root, TextView tvText) {
        super(bindingComponent, root, 0);
        this.tvText = tvText;
    }

    public static SingleTextBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.text_item, null, false);
    }

    public static SingleTextBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.text_item, parent, attachToParent);
    }

    /**
     * Binds an already inflated text_item view with no binding component and casts the result to
     * this base type.
     */
    public static SingleTextBindingBase bind(View view) {
        return (SingleTextBindingBase) ViewDataBinding.bind(null, view, R.layout.text_item);
    }
}
