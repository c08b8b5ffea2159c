/*
 * Abstract binding for a popup layout with one text view, plus a factory that inflates that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public abstract class PopSingleTextBinding extends ViewDataBinding {
    public final TextView textView;

    public PopSingleTextBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public static PopSingleTextBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and does not attach, so the caller must add the returned root view
        // itself.
        return (PopSingleTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.layout_pop_single_text, null, false);
    }
}
