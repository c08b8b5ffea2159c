/*
 * Declares the profile row binding: the icon, title and value views, which the implementing
 * subclass passes in, and the item they show, kept in mItem. setItem is left abstract so the
 * subclass can record the change and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.callbacks.UserInfoItem;

/** Binding of layout/user_info_item.xml: one profile row (icon, title, value), bound to its item. */
public abstract class UserInfoItemBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvValue;
    protected UserInfoItem mItem;

    protected UserInfoItemBinding(DataBindingComponent component, View root, ImageView ivIcon, TextView tvTitle, TextView tvValue) {
        super(component, root, 0);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    public abstract void setItem(UserInfoItem item);
}
