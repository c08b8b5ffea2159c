/*
 * Holds an arrow icon, a leading icon and a title view for a list item as final fields; the local
 * field count of 0 means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView ivArrow;
    public final AppCompatImageView ivIcon;
    public final TextView tvTitle;

    public ItemBaseBinding(Object _bindingComponent, View _root, AppCompatImageView ivArrow,
        AppCompatImageView ivIcon, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

}
