/*
 * Holds a text item's root container, icon, title and content views as final fields assigned once
 * in the constructor; the 0 passed to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {

    public final ConstraintLayout clRoot;
    public final AppCompatImageView ivIcon;
    public final TextView tvContent;
    public final TextView tvTitle;

    public ItemTextBinding(Object _bindingComponent, View _root, ConstraintLayout clRoot,
        AppCompatImageView ivIcon, TextView tvTitle, TextView tvContent) {
        super(_bindingComponent, _root, 0);
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

}
