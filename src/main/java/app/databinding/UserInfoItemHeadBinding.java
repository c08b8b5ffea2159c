/*
 * Declares the profile photo row binding: the icon, title and head image views, which the
 * implementing subclass passes in, and the item in mItem. setItem is abstract so the subclass can
 * record the change and schedule the rebind that loads the photo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.callbacks.UserInfoItem;

/** Binding of layout/user_info_item_head.xml: the profile photo row, bound to its item. */
public abstract class UserInfoItemHeadBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final ImageView ivHead;
    protected UserInfoItem mItem;

    protected UserInfoItemHeadBinding(DataBindingComponent component, View root, ImageView ivIcon, TextView tvTitle, ImageView ivHead) {
        super(component, root, 0);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.ivHead = ivHead;
    }

    public abstract void setItem(UserInfoItem item);
}
