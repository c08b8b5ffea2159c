/*
 * Abstract data binding for a pressure description header that holds the title and description
 * views and their two strings. setTitle and setDsp are left to a subclass, which stores into
 * mTitle and mDsp. The getters return those fields, which are null until set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/pressure_dsp_top.xml: the head of a pressure description (variables title, dsp). */
public abstract class PressureDspTopBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvDsp;
    protected String mTitle;
    protected String mDsp;

    protected PressureDspTopBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvDsp) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDsp = tvDsp;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    public abstract void setDsp(String dsp);

    public String getDsp() {
        return mDsp;
    }
}
