/*
 * Holds a warning row's text view and divider, plus settable warnInfo and warnFlag variables that
 * start null; warnFlag is a boxed Boolean, so it can be null as well as true or false.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.net.api.respond.WarnInfo;

public abstract class ItemWarnBinding extends ViewDataBinding {

    public final View vDivider;
    public final TextView tvWarn;
    public Boolean warnFlag;
    public WarnInfo warnInfo;

    public ItemWarnBinding(Object _bindingComponent, View _root, TextView tvWarn, View vDivider) {
        super(_bindingComponent, _root, 0);
        this.tvWarn = tvWarn;
        this.vDivider = vDivider;
    }

}
