/*
 * Declares the bind button text view and two variables, bind and item;
 * LoginBindChangeItemBindingImpl supplies both setters and writes mBind into tvBind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_bind_change_item.xml: the button that binds another account (variables bind, item). */
public abstract class LoginBindChangeItemBinding extends ViewDataBinding {
    public final TextView tvBind;
    protected String mBind;
    /**
     * Typed Object, so any value is accepted; null until setItem runs.
     */
    protected Object mItem;

    /**
     * Views come in already found, so tvBind is set once.
     */
    protected LoginBindChangeItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvBind) {
        super(bindingComponent, root, localFieldCount);
        this.tvBind = tvBind;
    }

    public abstract void setBind(String bind);

    public String getBind() {
        return mBind;
    }

    public abstract void setItem(Object item);

    public Object getItem() {
        return mItem;
    }
}
