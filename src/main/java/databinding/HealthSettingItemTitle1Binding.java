/*
 * Declares the section title view and the title variable; HealthSettingItemTitle1BindingImpl
 * supplies setTitle and writes mTitle into tvTitle.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/health_setting_item_title1.xml: a section title of the health settings (variable title). */
public abstract class HealthSettingItemTitle1Binding extends ViewDataBinding {
    public final TextView tvTitle;
    /**
     * Holds the last title set; null until the first setTitle.
     */
    protected String mTitle;

    protected HealthSettingItemTitle1Binding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }
}
