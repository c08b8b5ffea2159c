/*
 * Abstract holder for the name text view and the current WarnListItem. The subclass implements
 * setItem and shows the item; getItem returns whatever was last set, or null before any set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.net.api.respond.WarnListItem;

/** Binding of layout/family_message_warn_item.xml: one health warning of a followed family member (variable item). */
public abstract class FamilyMessageWarnItemBinding extends ViewDataBinding {
    public final TextView tvName;
    protected WarnListItem mItem;

    protected FamilyMessageWarnItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
    }

    /**
     * The subclass stores the item, marks itself dirty and requests a rebind.
     */
    public abstract void setItem(WarnListItem item);

    public WarnListItem getItem() {
        return mItem;
    }
}
