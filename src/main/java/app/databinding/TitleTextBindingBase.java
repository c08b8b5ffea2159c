/*
 * Declares the title text layout's binding, which holds only the bound title string in mText and
 * no view fields. The constructor passes zero observed local fields. The static methods inflate or
 * bind through the data-binding utilities, which pick the concrete class for layout title_text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/title_text.xml (the data-binding compiler generates this class); TitleTextBinding fills it. */
public abstract class TitleTextBindingBase extends ViewDataBinding {
    /** The bound title (variable 31). */
    protected String mText;

    protected TitleTextBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static TitleTextBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.title_text, null, false);
    }

    public static TitleTextBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.title_text, parent, attachToParent);
    }

    /**
     * Binds a view already inflated from title_text with the default component.
     */
    public static TitleTextBindingBase bind(View view) {
        return (TitleTextBindingBase) ViewDataBinding.bind(null, view, R.layout.title_text);
    }
}
