/*
 * Abstract holder for a title and two name/value text-view pairs, with the same five fields as
 * CommonDetailBpContentBinding; the subclass supplies every view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/common_detail_content.xml (the data-binding compiler generates this class). */
public abstract class CommonDetailContentBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvLeftName;
    public final TextView tvLeftValue;
    public final TextView tvRightName;
    public final TextView tvRightValue;

    /**
     * Parameter order is all that ties each view to its field: title, left name, left value, right
     * name, right value. Swapped TextViews would still compile.
     */
    protected CommonDetailContentBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvLeftName, TextView tvLeftValue, TextView tvRightName, TextView tvRightValue) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvLeftName = tvLeftName;
        this.tvLeftValue = tvLeftValue;
        this.tvRightName = tvRightName;
        this.tvRightValue = tvRightValue;
    }
}
