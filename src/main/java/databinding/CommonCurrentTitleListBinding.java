/*
 * Abstract holder for a titled row's title, value and content text views, which the subclass finds
 * and passes in with the local field count for ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/common_current_title_list.xml (the data-binding compiler generates this class). */
public abstract class CommonCurrentTitleListBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvValue;
    public final TextView tvContent;

    /**
     * Views are stored as given; no lookup happens here.
     */
    protected CommonCurrentTitleListBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvValue, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvContent = tvContent;
    }
}
