/*
 * Abstract base of the section-title binding: the subclass supplies the found title view and sets
 * the item; getItem returns the stored item, which is null until one is set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/base_title_item.xml: a section title (variable item). */
public abstract class BaseTitleItemBinding extends ViewDataBinding {
    public final TextView tvTitle;
    protected String mItem;

    protected BaseTitleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(String item);

    public String getItem() {
        return mItem;
    }
}
