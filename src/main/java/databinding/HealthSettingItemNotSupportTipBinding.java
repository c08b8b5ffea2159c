package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/health_setting_item_not_support_tip.xml: a tip that a health setting is not supported (variable title). */
public abstract class HealthSettingItemNotSupportTipBinding extends ViewDataBinding {
    public final TextView tvTip;
    protected String mTitle;

    protected HealthSettingItemNotSupportTipBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.tvTip = tvTip;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }
}
