/*
 * Abstract base for a selectable list row's binding: the constructor keeps the check image, title
 * and indicator the caller found, and the static inflate and bind methods let DataBindingUtil
 * build the concrete subclass for R.layout.select_item. Passing 0 to super means the base observes
 * no fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/select_item.xml (the data-binding compiler generates this class); SelectItemBinding fills it. */
public abstract class SelectItemBase extends ViewDataBinding {
    public final AppCompatImageView ivSelect;
    public final TextView tvTitle;
    public final View indicator;

    /** Whether the item is the chosen one (the bound variable). */
    protected Boolean selected;

    protected SelectItemBase(Object bindingComponent, View root, AppCompatImageView ivSelect, TextView tvTitle, View indicator) {
        super(bindingComponent, root, 0);
        this.ivSelect = ivSelect;
        this.tvTitle = tvTitle;
        this.indicator = indicator;
    }

    public static SelectItemBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.select_item, null, false);
    }

    public static SelectItemBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.select_item, parent, attachToParent);
    }

    /**
     * Works on a view already inflated from select_item and binds it with no binding component.
     */
    public static SelectItemBase bind(View view) {
        return (SelectItemBase) ViewDataBinding.bind(null, view, R.layout.select_item);
    }
}
