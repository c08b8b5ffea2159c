/*
 * Holds the views of a detail card (a root container, an icon, a detail list and five text views)
 * as final fields that the constructor fills once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DetailRecylerViewNew;

public abstract class DetailBinding extends ViewDataBinding {

    public final ConstraintLayout clRoot;
    public final AppCompatImageView ivIcon;
    public final DetailRecylerViewNew rvDetail;
    public final TextView tvDesc;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvUnit;
    public final TextView tvValue;

    /**
     * The text views are taken in the order tvValue, tvUnit, tvName, tvTime, tvDesc, which differs
     * from the field order, so callers must pass them in this sequence.
     */
    public DetailBinding(Object _bindingComponent, View _root, ConstraintLayout clRoot,
        AppCompatImageView ivIcon, DetailRecylerViewNew rvDetail, TextView tvValue,
        TextView tvUnit, TextView tvName, TextView tvTime, TextView tvDesc) {
        // A local field count of 0 means this binding observes no fields of its own.
        super(_bindingComponent, _root, 0);
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.rvDetail = rvDetail;
        this.tvValue = tvValue;
        this.tvUnit = tvUnit;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvDesc = tvDesc;
    }

}
