/*
 * Binding of a VIP card item: an image, title, value and unit texts, an action button and their
 * container, with item holding the SortItem shown. Unlike the other abstract bindings here, it has
 * no inflate or bind methods, so instances come only through its subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import model.SortItem;

/** Binding of res/layout/vip_card_item.xml (the data-binding compiler generates this class); VipCardBinding fills it. */
public abstract class AbstractVipCardBinding extends ViewDataBinding {
    public final QMUIRoundButton actionButton;
    public final ConstraintLayout container;
    public final ShapeableImageView cardImage;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView unitView;
    /**
     * The constructor does not set this, so it stays null until a subclass stores an item.
     */
    protected SortItem item;

    protected AbstractVipCardBinding(Object bindingComponent, View root, QMUIRoundButton actionButton, ConstraintLayout container,
                                     ShapeableImageView cardImage, TextView titleView, TextView valueView, TextView unitView) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.container = container;
        this.cardImage = cardImage;
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }
}
