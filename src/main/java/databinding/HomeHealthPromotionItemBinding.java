/*
 * Declares the promotion card's image, title and tvRegNum views plus the item variable;
 * HomeHealthPromotionItemBindingImpl supplies setItem and writes the item's title into tvTitle.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.module.response.PromotionListRespItem;

/** Binding of layout/home_health_promotion_item.xml: one promotion card of the health tab. */
public abstract class HomeHealthPromotionItemBinding extends ViewDataBinding {
    public final ImageView ivHome;
    public final TextView tvTitle;
    public final TextView tvRegNum;
    /**
     * Null until setItem runs.
     */
    protected PromotionListRespItem mItem;

    /**
     * The views arrive already looked up, so the final fields are set once here.
     */
    protected HomeHealthPromotionItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivHome, TextView tvTitle, TextView tvRegNum) {
        super(bindingComponent, root, localFieldCount);
        this.ivHome = ivHome;
        this.tvTitle = tvTitle;
        this.tvRegNum = tvRegNum;
    }

    public abstract void setItem(PromotionListRespItem item);

    public PromotionListRespItem getItem() {
        return mItem;
    }
}
