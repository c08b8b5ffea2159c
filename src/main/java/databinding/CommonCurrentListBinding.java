/*
 * Abstract holder for a value row's five views: subclasses find them and pass them up with the
 * local field count, and the fields then stay fixed.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/common_current_list.xml (the data-binding compiler generates this class). */
public abstract class CommonCurrentListBinding extends ViewDataBinding {
    public final TextView tvValueName;
    public final TextView tvValue;
    public final TextView tvValueRange;
    public final TextView tvEvaluation;
    public final ImageView ivMore;

    /**
     * localFieldCount goes straight to ViewDataBinding; the view arguments are stored as given, so
     * nulls pass through.
     */
    protected CommonCurrentListBinding(Object bindingComponent, View root, int localFieldCount, TextView tvValueName, TextView tvValue, TextView tvValueRange, TextView tvEvaluation, ImageView ivMore) {
        super(bindingComponent, root, localFieldCount);
        this.tvValueName = tvValueName;
        this.tvValue = tvValue;
        this.tvValueRange = tvValueRange;
        this.tvEvaluation = tvEvaluation;
        this.ivMore = ivMore;
    }
}
