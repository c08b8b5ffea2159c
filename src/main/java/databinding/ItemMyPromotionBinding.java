/*
 * Declares the countdown and title views and the item variable; ItemMyPromotionBindingImpl
 * supplies setItem and writes the item's title into tvTitle.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.module.response.MyPromotionListRespItemItem;

/** Binding of layout/item_my_promotion.xml: one joined promotion with its countdown. */
public abstract class ItemMyPromotionBinding extends ViewDataBinding {
    /**
     * A plain TextView that this binding itself never writes.
     */
    public final TextView countdownView;
    public final TextView tvTitle;
    /**
     * Null until setItem runs.
     */
    protected MyPromotionListRespItemItem mItem;

    /**
     * Receives views already found, so the final fields are set once here.
     */
    protected ItemMyPromotionBinding(Object bindingComponent, View root, int localFieldCount, TextView countdownView, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.countdownView = countdownView;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(MyPromotionListRespItemItem item);

    public MyPromotionListRespItemItem getItem() {
        return mItem;
    }
}
