/*
 * Holds the views of a detail row (two containers, left and right icons and four text views) plus
 * public variable fields for text and drawables that other code fills in.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public final ConstraintLayout clContent;
    public final ConstraintLayout clRoot;
    public final AppCompatImageView ivLeft;
    public final AppCompatImageView ivRight;
    public final TextView tvFour;
    public final TextView tvOne;
    public final TextView tvThree;
    public final TextView tvTwo;
    /**
     * These variable fields are not final and are not assigned here, so they stay null until
     * something sets them.
     */
    public String descText;
    public Drawable icon;
    public String subtitleText;
    public String titleText;
    public Drawable iconDrawable;
    public String valueText;

    public ItemDetailBinding(Object _bindingComponent, View _root, ConstraintLayout clRoot,
        ConstraintLayout clContent, AppCompatImageView ivLeft, AppCompatImageView ivRight,
        TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour) {
        // With 0 local fields, nothing in this class is observed for changes.
        super(_bindingComponent, _root, 0);
        this.clRoot = clRoot;
        this.clContent = clContent;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
    }

}
