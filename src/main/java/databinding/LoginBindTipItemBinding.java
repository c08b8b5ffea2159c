/*
 * Declares the tip text view and two variables, tip and item; LoginBindTipItemBindingImpl supplies
 * both setters and writes mTip into tvTip.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_bind_tip_item.xml: the tip above the account binding (variables tip, item). */
public abstract class LoginBindTipItemBinding extends ViewDataBinding {
    public final TextView tvTip;
    /**
     * Null until setTip runs.
     */
    protected String mTip;
    /**
     * Typed Object, so any value is accepted; null until setItem runs.
     */
    protected Object mItem;

    protected LoginBindTipItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.tvTip = tvTip;
    }

    public abstract void setTip(String tip);

    public String getTip() {
        return mTip;
    }

    public abstract void setItem(Object item);

    public Object getItem() {
        return mItem;
    }
}
