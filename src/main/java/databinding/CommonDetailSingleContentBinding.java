/*
 * Abstract holder for a single reading: title, value and unit texts, plus a target block. That
 * block is a ConstraintLayout, its title and value texts, and a plain View named targetClickView.
 * The subclass passes all seven in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/common_detail_single_content.xml (the data-binding compiler generates this class). */
public abstract class CommonDetailSingleContentBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvValue;
    public final TextView tvUnit;
    public final ConstraintLayout layoutTarget;
    public final TextView tvTargetTitle;
    public final TextView tvTargetValue;
    public final View targetClickView;

    /**
     * The three leading TextViews and the two target TextViews share a type, so only argument
     * order keeps each view in its right field.
     */
    protected CommonDetailSingleContentBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvValue, TextView tvUnit, ConstraintLayout layoutTarget, TextView tvTargetTitle, TextView tvTargetValue, View targetClickView) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvUnit = tvUnit;
        this.layoutTarget = layoutTarget;
        this.tvTargetTitle = tvTargetTitle;
        this.tvTargetValue = tvTargetValue;
        this.targetClickView = targetClickView;
    }
}
